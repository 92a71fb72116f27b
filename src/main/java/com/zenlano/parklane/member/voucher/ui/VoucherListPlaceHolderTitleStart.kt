/*
 * Constrains a view to sit 8dp from the parent's start edge and to be vertically centred on the
 * given title reference.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class VoucherListPlaceHolderTitleStart(
    private val tvTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, 8.dp, 0.dp)
        constrainAs.centerVerticallyTo(tvTitle)
    }

}

/*
 * Places a view 10dp below the parent's top and centres it horizontally.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object VoucherListPlaceHolderTopOffsetCenter : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 10.dp, 0.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }
}

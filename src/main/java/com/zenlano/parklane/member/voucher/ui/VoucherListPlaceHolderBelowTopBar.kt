/*
 * Constrains a view to fill the space below a given top bar, keeping it horizontally centred in
 * the parent.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class VoucherListPlaceHolderBelowTopBar(private val clTopBar: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The top sits 20dp below the bar's bottom; the second margin applies only when the bar is
        // gone. With the bottom pinned to the parent and the height set to fillToConstraints, the
        // view takes the remaining height minus that 20dp gap.
        constrainAs.top.linkTo(clTopBar.bottom, 20.dp, 0.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 0.dp, 0.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        constrainAs.height = Dimension.fillToConstraints
    }
}

/*
 * Pins a view to the parent's top and lets its width fill its horizontal constraints.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object VoucherListPlaceHolderTopFill : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 0.dp, 0.dp)
        constrainAs.width = Dimension.fillToConstraints
    }
}

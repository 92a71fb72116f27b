/*
 * Supplies constraints that pin a composable 40dp below the parent's top, centred horizontally.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object VoucherListTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(receiver: ConstrainScope) {
        receiver.top.linkTo(receiver.parent.top, margin = 40.dp)
        receiver.centerHorizontallyTo(receiver.parent)
    }
}

/*
 * Supplies constraints that place a composable directly below the given reference, centred
 * horizontally in the parent.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class VoucherListBottomConstraint(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(receiver: ConstrainScope) {
        receiver.top.linkTo(reference.bottom)
        receiver.centerHorizontallyTo(receiver.parent)
    }
}

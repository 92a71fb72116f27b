/*
 * Constraint block that pins a composable's top edge to the bottom of the given reference and
 * centers it horizontally within the parent.
 */
package com.zenlano.parklane.member.voucher.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class VoucherListConstrainBelowLambda(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(reference.bottom)
            centerHorizontallyTo(parent)
        }
    }
}

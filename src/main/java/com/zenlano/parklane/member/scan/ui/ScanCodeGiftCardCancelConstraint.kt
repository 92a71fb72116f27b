/*
 * Constrains a view to span the parent's full width and sit vertically between the parent's top
 * and the top of the given reference, so it stays above that reference.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ScanCodeGiftCardCancelConstraint
    (private val ivCancel: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(c: ConstrainScope) {
        c.linkTo(
            c.parent.top,
            ivCancel.top
        )
        c.centerHorizontallyTo(c.parent)
        c.width = Dimension.fillToConstraints
    }
}

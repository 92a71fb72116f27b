/*
 * Pins a view to the parent's top and stretches it across the parent's full width, sharing one
 * instance.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ScanCodeGiftCardTopConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(c: ConstrainScope) {
        c.top.linkTo(c.parent.top)
        c.centerHorizontallyTo(c.parent)
        c.width = Dimension.fillToConstraints
    }
}

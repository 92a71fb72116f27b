/*
 * Same placement as BottomFillWidth8dpConstraints but without the margin: full parent width,
 * bottom edge on the parent's bottom.
 */
package com.zenlano.parklane.event.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BottomFillWidthConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        centerHorizontallyTo(parent)
        bottom.linkTo(parent.bottom)
        width = Dimension.fillToConstraints
    }
}

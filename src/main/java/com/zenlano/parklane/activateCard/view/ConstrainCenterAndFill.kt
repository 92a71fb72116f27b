/*
 * Centers a composable in its parent and stretches both width and height to fillToConstraints, so
 * it covers the whole parent.
 */
package com.zenlano.parklane.activateCard.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainCenterAndFill : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            centerToParent()
            fillBothDimensions(Dimension)
        }
    }
}

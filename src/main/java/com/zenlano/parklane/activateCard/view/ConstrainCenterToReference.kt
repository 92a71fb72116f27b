/*
 * Centers a composable on the given reference and sets both dimensions to fillToConstraints, so
 * its edges match that reference's bounds, with no margins.
 */
package com.zenlano.parklane.activateCard.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainCenterToReference(private val ivImg: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            centerTo(ivImg)
            fillBothDimensions(Dimension)
        }
    }
}

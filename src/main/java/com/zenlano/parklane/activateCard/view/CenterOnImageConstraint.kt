/*
 * Lays a layout child exactly over the referenced image, centered on it and sized to match its
 * bounds.
 */
package com.zenlano.parklane.activateCard.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CenterOnImageConstraint(private val ivImg: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // Links all four sides to the image, so fillToConstraints below resolves to the image's
        // own width and height.
        scope.centerTo(ivImg)
        // Stretch over the referenced image in both directions
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints

    }

}

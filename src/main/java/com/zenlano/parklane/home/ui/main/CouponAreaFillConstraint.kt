/*
 * Sizes and places an element so it covers the given image reference exactly.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CouponAreaFillConstraint(private val image: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            centerTo(image)
            // centerTo links all four sides to the image, so the fill sizes match the image's
            // width and height.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}

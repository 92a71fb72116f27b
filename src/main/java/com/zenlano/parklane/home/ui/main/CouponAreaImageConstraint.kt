/*
 * Pins an element's top and start edges to those of the given image. The element overlays the
 * image's top-start corner at its own measured size.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CouponAreaImageConstraint(private val image: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(image.top)
            start.linkTo(image.start)
        }
    }
}

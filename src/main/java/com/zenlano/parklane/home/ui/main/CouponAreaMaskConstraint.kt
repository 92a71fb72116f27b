/*
 * Centers an element on the given mask reference in both directions. It keeps its own measured
 * size, since no Dimension is set.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CouponAreaMaskConstraint(private val imageMask: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            centerTo(imageMask)
        }
    }
}

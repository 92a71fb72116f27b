/*
 * Pins an element to its parent's start edge and centers it vertically, leaving its size
 * unchanged.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope

internal object CouponAreaStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }
    }
}

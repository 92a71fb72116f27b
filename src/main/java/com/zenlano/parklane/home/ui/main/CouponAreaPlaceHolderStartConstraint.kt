/*
 * Pins the placeholder's square to its parent's start edge and centers it vertically.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope

internal object CouponAreaPlaceHolderStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }
    }
}

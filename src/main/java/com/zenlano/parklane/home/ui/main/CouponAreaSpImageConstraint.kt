/*
 * Places an element 20dp past the given reference's end, centered vertically in the parent. After
 * the placeholder's 140dp square, the element starts at 160dp.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CouponAreaSpImageConstraint(private val spImage: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(spImage.end, 20.dp)
            centerVerticallyTo(parent)
        }
    }
}

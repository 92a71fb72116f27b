/*
 * Stretches an element between the given image's end and the parent's end, centered vertically in
 * the parent.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CouponAreaWidthConstraint(private val image: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // The 20dp is only the start margin. If the image ends at 140dp in a 360dp parent, the
            // width is 360 − 140 − 20 = 200dp.
            linkTo(image.end, parent.end, 20.dp)
            centerVerticallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}

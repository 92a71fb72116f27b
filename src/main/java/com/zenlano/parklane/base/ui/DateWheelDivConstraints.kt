/*
 * Constrains an element to the space between the bottom of the div reference and the parent's
 * bottom, centred horizontally, with fillToConstraints stretching height and width to those links.
 */
package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DateWheelDivConstraints(private val div: ConstrainedLayoutReference) {
    operator fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(div.bottom)
            bottom.linkTo(parent.bottom)
            centerHorizontallyTo(parent)
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}

/*
 * Places an element 8 dp after the icon reference's end edge, vertically centered on the icon; its
 * size is left to wrap its content.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class IconEndTextConstraint(private val ivIcon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.start.linkTo(ivIcon.end, margin = 8.dp)
        constrain.centerVerticallyTo(ivIcon)
    }
}

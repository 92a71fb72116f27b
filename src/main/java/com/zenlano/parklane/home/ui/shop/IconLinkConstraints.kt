/*
 * Constraint block that places a child below the given icon reference, centers it horizontally in
 * the parent and makes it as wide as the constraints allow.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class IconLinkConstraints(private val ivIcon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // A bias of 0 pins the child to the top of its vertical range, 20dp under the icon,
        // instead of centering it.
        scope.linkTo(
            top = ivIcon.bottom,
            bottom = scope.parent.bottom,
            topMargin = 20.dp,
            bias = 0f
        )
        scope.centerHorizontallyTo(scope.parent)
        scope.width = Dimension.fillToConstraints
    }
}

/*
 * Centers an element vertically on the icon reference and horizontally in the parent.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class IconCenterConstraint(private val ivIcon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        constrain.centerVerticallyTo(ivIcon)
        constrain.centerHorizontallyTo(constrain.parent)
        // Both sizes fill to the constraints, so the height matches the icon's vertical span and
        // the width spans the parent.
        constrain.width = Dimension.fillToConstraints
        constrain.height = Dimension.fillToConstraints
    }
}

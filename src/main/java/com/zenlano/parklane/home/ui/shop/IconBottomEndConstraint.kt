/*
 * Aligns an element's bottom and end edges with the icon reference, so it sits on the icon's
 * bottom-end corner; its size stays with its own content.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class IconBottomEndConstraint(private val ivIcon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.bottom.linkTo(ivIcon.bottom)
        constrain.end.linkTo(ivIcon.end)
    }
}

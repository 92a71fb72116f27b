/*
 * Fills the area from 20dp under tab's bottom down to the parent's bottom. Centring on the parent,
 * together with fillToConstraints in both axes, gives the element the full parent width and that
 * whole vertical span.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TabBottomConstraint(
    private val tab: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            linkTo(tab.bottom, parent.bottom, topMargin = 20.dp)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }

}

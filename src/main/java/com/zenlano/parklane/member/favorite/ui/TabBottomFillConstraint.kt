/*
 * Fills the full parent width and the whole gap between tab's bottom and the parent's bottom. This
 * matches TabBottomConstraint except that it has no top margin.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TabBottomFillConstraint(
    private val tab: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            linkTo(tab.bottom, parent.bottom)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }

}

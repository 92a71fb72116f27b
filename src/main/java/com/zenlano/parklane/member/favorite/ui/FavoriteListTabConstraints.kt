/*
 * Constrains a composable to sit 20.dp below the given tab, reach the parent's bottom and center
 * horizontally.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FavoriteListTabConstraints(
    private val tab: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(tab.bottom, constrainAs.parent.bottom, topMargin = 20.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
        // Both sizes stretch to the linked anchors, so height equals the space left below the tab.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.fillToConstraints
    }
}

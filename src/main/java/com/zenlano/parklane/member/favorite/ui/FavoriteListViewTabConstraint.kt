/*
 * Lays out the content below the tab: its top sits 20dp under the tab's bottom and its bottom at
 * the parent's bottom, centered horizontally and filling both dimensions.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FavoriteListViewTabConstraint(
    val tab: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope): Unit {
        scope.linkTo(top = tab.bottom,
                bottom = scope.parent.bottom, topMargin = 20.dp)
        scope.centerHorizontallyTo(scope.parent)
        scope.width = Dimension.fillToConstraints
        // The height takes whatever space remains between those two vertical links.
        scope.height = Dimension.fillToConstraints
    }
}

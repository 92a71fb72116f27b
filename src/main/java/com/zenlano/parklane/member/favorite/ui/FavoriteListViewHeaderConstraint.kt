/*
 * Places the header at the parent's top, centered horizontally, with its width stretched between
 * the parent's start and end edges.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FavoriteListViewHeaderConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope): Unit {
        scope.top.linkTo(scope.parent.top)
        scope.centerHorizontallyTo(scope.parent)
        scope.width = Dimension.fillToConstraints
    }
}

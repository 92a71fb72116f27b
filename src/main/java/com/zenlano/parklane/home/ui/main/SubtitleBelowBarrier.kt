/*
 * Constraint block that fills the region from the parent's top down to a given barrier, across the
 * parent's full width.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class SubtitleBelowBarrier(
  private val bottomBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.linkTo(constrainScope.parent.top, bottomBarrier)
    constrainScope.centerHorizontallyTo(constrainScope.parent)
    constrainScope.width = Dimension.fillToConstraints
    // The height becomes the distance from the parent's top to the barrier, since no margins are
    // applied.
    constrainScope.height = Dimension.fillToConstraints
  }
}

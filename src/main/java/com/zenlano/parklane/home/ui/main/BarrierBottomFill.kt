/*
 * Constraint block that rests a composable's bottom on a given horizontal barrier and centres it
 * horizontally in the parent.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class BarrierBottomFill(
  private val bottomBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.bottom.linkTo(bottomBarrier)
    constrainScope.centerHorizontallyTo(constrainScope.parent)
    // Without this, the horizontal centring only positions the element at its own measured width
    // instead of stretching it from parent start to end.
    constrainScope.width = Dimension.fillToConstraints
  }
}

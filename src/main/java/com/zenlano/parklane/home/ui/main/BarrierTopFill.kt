/*
 * Places a composable 26 dp below a given horizontal anchor and stretches it across the parent; an
 * instance can be passed wherever a ConstrainScope lambda is expected.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class BarrierTopFill(
  private val bottomBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
    // The top edge ends up 26 dp below the anchor.
    constrainScope.top.linkTo(bottomBarrier, margin = 26.dp)
    constrainScope.centerHorizontallyTo(constrainScope.parent)
    constrainScope.width = Dimension.fillToConstraints
  }
}

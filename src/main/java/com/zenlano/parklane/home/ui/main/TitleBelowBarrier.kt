/*
 * Stretches a composable over the whole area above a given barrier: from the parent's top to the
 * barrier in height, and from the parent's start to its end in width.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class TitleBelowBarrier(
  private val bottomBarrier: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
    // Linking both vertical edges is what lets the fill height below take effect.
    constrainScope.linkTo(constrainScope.parent.top, bottomBarrier)
    constrainScope.centerHorizontallyTo(constrainScope.parent)
    constrainScope.width = Dimension.fillToConstraints
    constrainScope.height = Dimension.fillToConstraints
  }
}

/*
 * Constraint block that centers an element in its parent on both axes and stretches width and
 * height to those constraints, so a 360×640 dp parent yields a 360×640 dp element.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object HomeContentFillConstraint : Function1<ConstrainScope, Unit> {
  override fun invoke(scope: ConstrainScope) {

    with(receiver = scope) {
      centerTo(other = parent)
      width = Dimension.fillToConstraints
      height = Dimension.fillToConstraints
    }
  }
}

/*
 * Constraint block that pins an element to the parent's top edge, centers it horizontally and
 * stretches its width to fill the parent's width.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object HeaderTopConstraint : Function1<ConstrainScope, Unit> {
  override fun invoke(scope: ConstrainScope) {

    with(receiver = scope) {
      top.linkTo(anchor = parent.top)
      centerHorizontallyTo(other = parent)
      width = Dimension.fillToConstraints
    }
  }
}

package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object HomeContentFillConstraint : Function1<ConstrainScope, Unit> {
  override fun invoke(p1: ConstrainScope) {

    // All four sides link to parent, so fillToConstraints makes it cover the parent.
    with(receiver = p1) {
      centerTo(other = parent)
      width = Dimension.fillToConstraints
      height = Dimension.fillToConstraints
    }
  }
}

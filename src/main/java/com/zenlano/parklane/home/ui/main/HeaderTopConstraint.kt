package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object HeaderTopConstraint : Function1<ConstrainScope, Unit> {
  override fun invoke(p1: ConstrainScope) {

    // Both horizontal sides link to parent, so the width spans it; height follows content.
    with(receiver = p1) {
      top.linkTo(anchor = parent.top)
      centerHorizontallyTo(other = parent)
      width = Dimension.fillToConstraints
    }
  }
}

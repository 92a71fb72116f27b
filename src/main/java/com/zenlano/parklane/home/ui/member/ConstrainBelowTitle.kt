/*
 * A constraint block that places an element 24 dp below the bottom edge of tvTitle and centres it
 * horizontally, keeping its own size.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowTitle(private val tvTitle: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.top.linkTo(tvTitle.bottom, 24.dp)
    constrainScope.centerHorizontallyTo(constrainScope.parent)
  }
}

/*
 * Constraint block that end-aligns a composable with the parent and places it 32 dp below the
 * welcome-message reference.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class WelcomeMessageEnd(private val tvWelcomeMsg: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
    // Width is not set, so the element keeps its own measured width.
    constrainScope.end.linkTo(
      constrainScope.parent.end,
    )
    constrainScope.top.linkTo(
      tvWelcomeMsg.bottom,
      32.dp
    )
  }
}

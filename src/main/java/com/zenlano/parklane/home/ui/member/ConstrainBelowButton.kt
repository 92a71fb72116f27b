/*
 * A constraint block that places an element 16 dp below the bottom edge of btn and centres it
 * horizontally in the parent, leaving its size to its content.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowButton(private val btn: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.top.linkTo(btn.bottom, 16.dp)
    constrainScope.centerHorizontallyTo(constrainScope.parent)
  }
}

/*
 * A constraint block that stretches an element from the bottom of clLogin to the bottom of the
 * parent and centres it horizontally.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBelowLogin(private val clLogin: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.top.linkTo(clLogin.bottom)
    constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    constrainScope.centerHorizontallyTo(constrainScope.parent)
    // With fillToConstraints on both axes, the element's size comes from these links rather than
    // its content, so it fills the whole space left under clLogin.
    constrainScope.width = Dimension.fillToConstraints
    constrainScope.height = Dimension.fillToConstraints
  }
}

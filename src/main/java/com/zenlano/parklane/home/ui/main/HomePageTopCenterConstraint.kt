/*
 * Constraint block that pins an element to the parent's top and centers it horizontally, but
 * unlike HeaderTopConstraint it sets no width.
 */
package com.zenlano.parklane.home.ui.main

import androidx.constraintlayout.compose.ConstrainScope

internal object HomePageTopCenterConstraint : Function1<ConstrainScope, Unit> {
  override fun invoke(scope: ConstrainScope) {

    with(receiver = scope) {
      top.linkTo(anchor = parent.top)
      centerHorizontallyTo(other = parent)
    }
  }
}

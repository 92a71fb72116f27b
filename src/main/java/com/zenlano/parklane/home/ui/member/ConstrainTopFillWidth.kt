/*
 * A stateless constraint block, held as a single object, that pins an element to the parent's top
 * and stretches it across the parent's full width.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainTopFillWidth : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.top.linkTo(constrainScope.parent.top)
    constrainScope.centerHorizontallyTo(constrainScope.parent)
    constrainScope.width = Dimension.fillToConstraints
  }
}

/*
 * Pins a composable to the parent's top edge, centered horizontally and as wide as the parent; one
 * shared object serves every caller.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object TopCenterConstraints : (ConstrainScope) -> Unit {
  override fun invoke(
    constrainAs: ConstrainScope,
  ) {
    constrainAs.top.linkTo(constrainAs.parent.top)
    constrainAs.centerHorizontallyTo(constrainAs.parent)
    constrainAs.width = Dimension.fillToConstraints
  }
}

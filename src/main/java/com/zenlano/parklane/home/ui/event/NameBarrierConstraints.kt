/*
 * Puts a composable's top edge on the given horizontal anchor with no margin, centered
 * horizontally and filling the parent's width.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.Dimension

internal class NameBarrierConstraints(private val nameTopBarrier: HorizontalAnchor) : (ConstrainScope) -> Unit {
  override fun invoke(
    constrainAs: ConstrainScope,
  ): Unit = with(constrainAs) {
    top.linkTo(nameTopBarrier)
    centerHorizontallyTo(parent)
    width = Dimension.fillToConstraints
  }
}

/*
 * Constraint block that bottom-aligns a composable with the side banner and spans it horizontally
 * from the parent's start, inset 20 dp, to a vertical guideline.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class SideBannerStart(
  private val ivSideBanner: ConstrainedLayoutReference,
  private val centerGuideLine: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainScope: ConstrainScope) {
    constrainScope.bottom.linkTo(ivSideBanner.bottom)
    // With fillToConstraints below, the width becomes the gap between the parent's start plus 20
    // dp and the guideline.
    constrainScope.linkTo(
      constrainScope.parent.start,
      centerGuideLine,
      startMargin = 20.dp
    )
    constrainScope.width = Dimension.fillToConstraints
  }
}

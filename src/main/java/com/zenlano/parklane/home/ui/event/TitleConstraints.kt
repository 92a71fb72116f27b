/*
 * Places a composable 8 dp below the referenced name element, centered horizontally and stretched
 * to the parent's width.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TitleConstraints(private val tvName: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
  override fun invoke(
    constrainAs: ConstrainScope,
  ) {
    constrainAs.top.linkTo(tvName.bottom, margin = 8.dp)
    constrainAs.centerHorizontallyTo(constrainAs.parent)
    // With fillToConstraints, the width follows the start and end links set by
    // centerHorizontallyTo rather than the content's own size.
    constrainAs.width = Dimension.fillToConstraints
  }
}

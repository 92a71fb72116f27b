/*
 * Places a composable 20 dp below the referenced image, centered horizontally and stretched to the
 * parent's width.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BelowImageConstraints(private val hpImg: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
  override fun invoke(
    constrainAs: ConstrainScope,
  ) {
    constrainAs.top.linkTo(hpImg.bottom, margin = 20.dp)
    constrainAs.centerHorizontallyTo(constrainAs.parent)
    // fillToConstraints sizes the width by the start and end links that centerHorizontallyTo set
    // just above.
    constrainAs.width = Dimension.fillToConstraints
  }
}

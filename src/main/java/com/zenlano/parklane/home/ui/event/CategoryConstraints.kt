/*
 * Places a composable 20 dp below the referenced category element, centered horizontally and as
 * wide as the parent.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CategoryConstraints(private val rCategory: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
  override fun invoke(
    constrainAs: ConstrainScope,
  ): Unit = with(constrainAs) {
    top.linkTo(rCategory.bottom, margin = 20.dp)
    centerHorizontallyTo(parent)
    width = Dimension.fillToConstraints
  }
}

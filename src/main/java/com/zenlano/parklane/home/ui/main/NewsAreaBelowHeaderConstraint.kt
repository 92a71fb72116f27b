/*
 * Constraint block that places an area just below a given header reference, centered horizontally
 * and stretched to the parent's width.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class NewsAreaBelowHeaderConstraint(
  private val clHeader: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
  override fun invoke(scope: ConstrainScope) {
    // The margin is negative, so the top edge moves 8 dp toward the header's bottom instead of
    // away from it.
    val margin = (-8).dp

    with(receiver = scope) {
      top.linkTo(anchor = clHeader.bottom, margin = margin)
      centerHorizontallyTo(other = parent)
      // Together with the centering, a 360 dp wide parent gives a 360 dp wide area.
      width = Dimension.fillToConstraints
    }
  }
}

/*
 * Places an element so its end sits 4dp before the arrow reference's start, vertically centered in
 * the parent.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainCustomViewBeforeArrow(private val ivArrow: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
  override fun invoke(cs: ConstrainScope) {
    with(cs) {
      // Only the end edge is linked, so the content is positioned by its end next to the arrow.
      end.linkTo(ivArrow.start, margin = 4.dp)
      centerVerticallyTo(parent)
    }
  }
}

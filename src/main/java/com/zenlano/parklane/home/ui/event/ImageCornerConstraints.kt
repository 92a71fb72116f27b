/*
 * Pins a composable to the bottom-end corner of the referenced image, inset 8 dp from both edges,
 * so it sits inside the image's bounds.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ImageCornerConstraints(private val hpImg: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
  override fun invoke(
    constrainAs: ConstrainScope,
  ) {
    constrainAs.end.linkTo(hpImg.end, margin = 8.dp)
    // No width or height is set, so the size comes from the content.
    constrainAs.bottom.linkTo(hpImg.bottom, margin = 8.dp)
  }
}

/*
 * Anchors a composable to the parent's bottom-start corner with no margins, leaving its size to
 * its content.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope

internal object StartBottomConstraints : (ConstrainScope) -> Unit {
  override fun invoke(
    constrainAs: ConstrainScope,
  ) {
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.bottom.linkTo(constrainAs.parent.bottom)
  }
}

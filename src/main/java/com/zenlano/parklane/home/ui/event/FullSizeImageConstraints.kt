/*
 * Centers a composable in its parent and stretches it to fill both width and height; one shared
 * object serves every caller.
 */
package com.zenlano.parklane.home.ui.event

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object FullSizeImageConstraints : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.centerTo(constrainAs.parent)
    constrainAs.width = Dimension.fillToConstraints
    constrainAs.height = Dimension.fillToConstraints
  }
}

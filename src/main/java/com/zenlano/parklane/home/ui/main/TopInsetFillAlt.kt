/*
 * Same constraints as TopInsetFill: the top edge sits 72 dp under the parent's top, and the width
 * stretches between the parent's sides.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

val TopInsetFillAlt = { it: ConstrainScope ->

  it.top.linkTo(
    it.parent.top,
    margin = 72.dp
  )

  it.centerHorizontallyTo(it.parent)
  it.width = Dimension.fillToConstraints
}

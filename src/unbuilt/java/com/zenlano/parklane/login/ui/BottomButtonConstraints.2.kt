/*
 * Shared constraint block that anchors an element 12dp above the parent's bottom and centres it
 * horizontally.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

public object BottomButtonConstraints : Function1<ConstrainScope, Unit> {
  public override operator fun invoke(constrainAs: ConstrainScope): Unit {
    constrainAs.bottom.linkTo(anchor = constrainAs.parent.bottom, margin = 12.dp)
    constrainAs.centerHorizontallyTo(other = constrainAs.parent)
    // Width fills the span between the parent's start and end instead of wrapping content.
    constrainAs.width = Dimension.fillToConstraints
  }
}

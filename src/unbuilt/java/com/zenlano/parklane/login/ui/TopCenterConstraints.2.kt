/*
 * Pins an element's top edge to the parent's top with no margin and centres it horizontally,
 * leaving its width unset.
 */
package com.zenlano.parklane.login.ui

import androidx.constraintlayout.compose.ConstrainScope

public object TopCenterConstraints : Function1<ConstrainScope, Unit> {
  public override operator fun invoke(constrainAs: ConstrainScope): Unit {
    constrainAs.top.linkTo(anchor = constrainAs.parent.top)
    constrainAs.centerHorizontallyTo(other = constrainAs.parent)
  }
}

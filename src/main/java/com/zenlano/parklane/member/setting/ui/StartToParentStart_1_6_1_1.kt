/*
 * A constraint block that aligns the element's start with its parent's start and keeps it
 * vertically centered.
 */
package com.zenlano.parklane.member.setting.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object StartToParentStart_1_6_1_1 : Function1<ConstrainScope, Unit> {
  public override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.centerVerticallyTo(constrainAs.parent)
  }
}

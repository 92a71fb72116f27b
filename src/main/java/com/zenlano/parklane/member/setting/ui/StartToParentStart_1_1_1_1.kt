/*
 * A constraint block that pins the element's start to its parent's start, with no margin, and
 * centers it vertically.
 */
package com.zenlano.parklane.member.setting.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object StartToParentStart_1_1_1_1 : Function1<ConstrainScope, Unit> {
  public override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.centerVerticallyTo(constrainAs.parent)
  }
}

/*
 * A constraint block that aligns the element's end with its parent's end and keeps it vertically
 * centered in the parent.
 */
package com.zenlano.parklane.member.setting.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object EndToParentEnd_1_6_3_1 : Function1<ConstrainScope, Unit> {
  public override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.end.linkTo(constrainAs.parent.end)
    constrainAs.centerVerticallyTo(constrainAs.parent)
  }
}

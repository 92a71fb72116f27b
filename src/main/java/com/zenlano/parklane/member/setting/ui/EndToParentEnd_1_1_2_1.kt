/*
 * A constraint block that pins the element's end to its parent's end, with no margin, and centers
 * it vertically.
 */
package com.zenlano.parklane.member.setting.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object EndToParentEnd_1_1_2_1 : Function1<ConstrainScope, Unit> {
  public override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.end.linkTo(constrainAs.parent.end)
    constrainAs.centerVerticallyTo(constrainAs.parent)
  }
}

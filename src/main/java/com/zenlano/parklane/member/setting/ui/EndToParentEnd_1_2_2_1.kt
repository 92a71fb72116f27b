/*
 * A constraint block that anchors the element's end edge to the parent's end and centers it
 * vertically in the parent.
 */
package com.zenlano.parklane.member.setting.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object EndToParentEnd_1_2_2_1 : Function1<ConstrainScope, Unit> {
  public override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.end.linkTo(constrainAs.parent.end)
    constrainAs.centerVerticallyTo(constrainAs.parent)
  }
}

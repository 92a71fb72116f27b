/*
 * Places an element 4dp under the bottom of tvCheckPwd and centres it horizontally on the parent.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

public class TvCheckPwdConstraints(
    private val tvCheckPwd: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
  public override operator fun invoke(constrainAs: ConstrainScope): Unit {
    constrainAs.top.linkTo(anchor = tvCheckPwd.bottom, margin = 4.dp)
    constrainAs.centerHorizontallyTo(other = constrainAs.parent)
    // fillToConstraints stretches the width between the parent start and end links set by the
    // centring, so the element spans the parent's width.
    constrainAs.width = Dimension.fillToConstraints
  }
}

/*
 * Places an element under edtNewPwd with a 20dp gap instead of the 4dp used by
 * EdtNewPwdConstraints, and 20dp from the parent's start.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

public class EdtNewPwdConstraintsReversed(
    private val edtNewPwd: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
  public override operator fun invoke(constrainAs: ConstrainScope): Unit {
    // The top and start links set separate edges, so listing top first does not change the layout.
    constrainAs.top.linkTo(anchor = edtNewPwd.bottom, margin = 20.dp)
    constrainAs.start.linkTo(anchor = constrainAs.parent.start, margin = 20.dp)
  }
}

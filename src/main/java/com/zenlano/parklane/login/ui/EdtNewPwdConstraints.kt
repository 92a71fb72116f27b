/*
 * Constraint block that keeps an element 20dp from the parent's start edge and 4dp below the
 * bottom of the edtNewPwd reference.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

public class EdtNewPwdConstraints(
    private val edtNewPwd: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
  public override operator fun invoke(constrainAs: ConstrainScope): Unit {
    constrainAs.start.linkTo(anchor = constrainAs.parent.start, margin = 20.dp)
    // The reference must belong to the same ConstraintLayout, or this link has nothing to attach
    // to.
    constrainAs.top.linkTo(anchor = edtNewPwd.bottom, margin = 4.dp)
  }
}

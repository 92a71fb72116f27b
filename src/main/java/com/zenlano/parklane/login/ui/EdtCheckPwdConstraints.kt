/*
 * Constraint block that keeps an element 20dp from the parent's start edge and 4dp below the
 * bottom of the edtCheckPwd reference.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

public class EdtCheckPwdConstraints(
    private val edtCheckPwd: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
  public override operator fun invoke(constrainAs: ConstrainScope): Unit {
    constrainAs.start.linkTo(anchor = constrainAs.parent.start, margin = 20.dp)
    // The reference must belong to the same ConstraintLayout, or this link has nothing to attach
    // to.
    constrainAs.top.linkTo(anchor = edtCheckPwd.bottom, margin = 4.dp)
  }
}

/*
 * Constraint block that places a composable 20 dp from the parent's start edge and 4 dp below the
 * edtOtp reference.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class OtpStartConstraint(
    private val edtOtp: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 20.dp)
        scope.top.linkTo(edtOtp.bottom, margin = 4.dp)
    }
}

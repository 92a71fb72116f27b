/*
 * Reusable ConstraintLayout constraint block that positions a composable beneath the referenced
 * edtOtp element.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowOtpCenterConstraint(
    private val edtOtp: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // The gap under the reference's bottom edge is 18 dp, and the element is centred against
        // the parent.
        scope.top.linkTo(edtOtp.bottom, margin = 18.dp)
        scope.centerHorizontallyTo(scope.parent)
    }
}

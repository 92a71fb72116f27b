/*
 * Constrain block that places an element 4dp below the bottom of the given origin-password
 * reference, centred in the parent and as wide as its horizontal links allow.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowOriginPwdConstraint(
    val tvOriginPwd: ConstrainedLayoutReference
):(ConstrainScope)->Unit{
    override fun invoke(scope:ConstrainScope ) {
        scope.top.linkTo(tvOriginPwd.bottom, margin = 4.dp)
        scope.centerHorizontallyTo(scope.parent)
        scope.width = Dimension.fillToConstraints
    }
}

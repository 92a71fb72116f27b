/*
 * Constraint block for the element it is applied to: centered horizontally in the parent, 40dp
 * below clSignUpInfo's bottom and 8dp above the parent's bottom.
 */
package com.zenlano.parklane.event.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.compose.ui.unit.dp

class SignUpInfoDividerConstraint(
    private val clSignUpInfo: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.bottom.linkTo(constraintScope.parent.bottom, margin = 8.dp)
        constraintScope.top.linkTo(clSignUpInfo.bottom, margin = 40.dp)
        constraintScope.centerHorizontallyTo(constraintScope.parent)
    }
}

/*
 * Constraint block placing an element 4dp after the end of tvNewPwd and vertically centered on it,
 * so it sits on the same line beside that reference.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainStartToNewPwd(
    private val tvNewPwd: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(tvNewPwd.end, margin = 4.dp)
            centerVerticallyTo(tvNewPwd)
        }
    }
}

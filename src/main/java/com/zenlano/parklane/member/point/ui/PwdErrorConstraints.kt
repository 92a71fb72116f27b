/*
 * Places the password error text 20 dp from the parent's start and 16 dp above the confirm button,
 * and shows it only while pwdIsRegex is false.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility

class PwdErrorConstraints(
    private val btnConfirm: ConstrainedLayoutReference,
    private val pwdIsRegex: MutableState<Boolean>
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            this.start.linkTo(this.parent.start, 20.dp)
            this.bottom.linkTo(btnConfirm.top, 16.dp)
            // With Gone the text is hidden, so a valid password shows no error line.
            this.visibility = if (pwdIsRegex.value) Visibility.Gone else Visibility.Visible
        }
    }
}

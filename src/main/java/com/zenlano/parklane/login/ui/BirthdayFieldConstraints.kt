/*
 * Constraint block that places a composable at the parent's start edge, 4 dp below the
 * constructor's reference, and leaves its size unset.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BirthdayFieldConstraints(
    private val edtBirthday: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(edtBirthdayRef: ConstrainScope) {
        // Only start and top are linked, so the composable hugs the start edge instead of being
        // centered.
        edtBirthdayRef.start.linkTo(edtBirthdayRef.parent.start)
        edtBirthdayRef.top.linkTo(edtBirthday.bottom, margin = 4.dp)
    }
}

/*
 * Constraint block that puts a composable at the parent's start, 4 dp below the given reference,
 * and leaves its size unset.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NameConstraints(
    private val edtName: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(edtNameRef: ConstrainScope) {
        edtNameRef.start.linkTo(edtNameRef.parent.start)
        edtNameRef.top.linkTo(edtName.bottom, margin = 4.dp)
    }
}

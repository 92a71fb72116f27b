/*
 * Anchors a composable to the parent's start edge with a 20 dp inset and 20 dp above the given
 * button, and leaves its width unset.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class StartBottomConstraints(private val btn: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 20.dp)
        constrainAs.bottom.linkTo(btn.top, margin = 20.dp)
    }
}

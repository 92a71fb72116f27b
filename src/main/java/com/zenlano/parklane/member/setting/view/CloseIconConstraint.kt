/*
 * Anchors an element 20dp in from the parent's start edge and 32dp below ivClose; no width or
 * height is set, so its size stays at the default.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class CloseIconConstraint(
    private val ivClose: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start, 20.dp)
            top.linkTo(ivClose.bottom, 32.dp)
        }
    }
}

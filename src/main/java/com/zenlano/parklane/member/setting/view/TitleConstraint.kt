/*
 * Places an element 20dp from the parent's start edge and 8dp below tvTitle; only start and top
 * are linked, so it has no end constraint.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TitleConstraint(
    val tvTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start, 20.dp)
            top.linkTo(tvTitle.bottom, 8.dp)
        }
    }
}

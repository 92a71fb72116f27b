/*
 * Constraint block that puts an element 24dp below clUnlock, centred in the parent.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 在 clUnlock 下 24dp / 水平居中 / 宽度填满。
 */
internal class BelowUnlockConstraint(
    private val clUnlock: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(clUnlock.bottom, 24.dp)
            centerHorizontallyTo(parent)
            // The width spans the parent between the start and end links from
            // centerHorizontallyTo, not the content width.
            width = Dimension.fillToConstraints
        }
    }
}

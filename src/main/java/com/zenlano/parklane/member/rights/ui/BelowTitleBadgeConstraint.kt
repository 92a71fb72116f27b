/*
 * Constraint block that puts an element 4dp below tvBadge and centres it horizontally in the
 * parent, keeping the element's own width.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * tvBadge 下 4dp / 水平居中。
 */
internal class BelowTitleBadgeConstraint(
    private val tvBadge: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(tvBadge.bottom, 4.dp)
            centerHorizontallyTo(parent)
        }
    }
}

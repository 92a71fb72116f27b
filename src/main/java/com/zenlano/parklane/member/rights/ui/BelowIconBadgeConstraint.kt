/*
 * Constraint block that puts an element 12dp below ivBadge and centres it horizontally in the
 * parent; the element keeps the width it measures itself.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * ivBadge 下 12dp / 水平居中。
 */
internal class BelowIconBadgeConstraint(
    private val ivBadge: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(ivBadge.bottom, 12.dp)
            centerHorizontallyTo(parent)
        }
    }
}

/*
 * Constraint block that places an element 8 dp after the parent's start edge and centers it
 * vertically on the tvTitle reference, level with that element.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BadgeInfoTitleConstraint(
    private val tvTitle: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start, 8.dp)
        constrainScope.centerVerticallyTo(tvTitle)
    }
}

/*
 * Constraint block that ties an element to the parent's top, start and end, with its width filling
 * the span between them; the height is left unset.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object BadgeInfoToolbarConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        constrainScope.width = Dimension.fillToConstraints
    }
}

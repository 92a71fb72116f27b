/*
 * Constraint block that pins an element to the parent's top and centers it horizontally, with its
 * width filling the parent; the height is left unset.
 */
package com.zenlano.parklane.member.rights.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object BadgeInfoShadowConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.centerHorizontallyTo(constrainScope.parent)
        constrainScope.width = Dimension.fillToConstraints
    }
}

/*
 * Constraint lambda that puts a child directly under iv with no gap and centers it horizontally in
 * the parent, leaving width and height at their defaults.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowImageCenteredConstraint(val iv: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(iv.bottom, 0.dp)
        constrainScope.centerHorizontallyTo(constrainScope.parent)
    }
}

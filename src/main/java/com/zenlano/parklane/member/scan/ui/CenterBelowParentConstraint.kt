/*
 * Constraint lambda that pins an element 16dp above the parent's bottom edge and centers it
 * horizontally.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object CenterBelowParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, 16.dp)
        scope.centerHorizontallyTo(scope.parent)
    }
}

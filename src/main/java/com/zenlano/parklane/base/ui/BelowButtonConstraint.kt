/*
 * Constraint block that places an element 16 dp below the confirm button reference and centers it
 * horizontally within the parent.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowButtonConstraint(
    private val btnConfirm: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(btnConfirm.bottom, 16.dp)
            centerHorizontallyTo(parent)
        }
    }
}

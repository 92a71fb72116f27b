/*
 * Places a layout child directly beneath the icon reference and centers it horizontally within the
 * parent.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowIconConstraint(private val iv: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // A zero margin leaves no gap, so the child's top touches the icon's bottom edge.
        scope.top.linkTo(iv.bottom, margin = 0.dp)
        scope.centerHorizontallyTo(scope.parent)
    }

}

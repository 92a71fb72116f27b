/*
 * Places a layout child 40 dp below the date reference and centers it horizontally within the
 * parent.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowDateConstraint(private val tvDate: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // The 40 dp margin is measured from the date's bottom edge to this child's top edge.
        scope.top.linkTo(tvDate.bottom, margin = 40.dp)
        scope.centerHorizontallyTo(scope.parent)
    }

}

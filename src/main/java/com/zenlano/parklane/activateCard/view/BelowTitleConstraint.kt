/*
 * Places a layout child just under the title reference and centers it horizontally within the
 * parent.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowTitleConstraint(private val tvTitle: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // The small 4 dp gap keeps this child visually grouped with the title above it.
        scope.top.linkTo(tvTitle.bottom, margin = 4.dp)
        scope.centerHorizontallyTo(scope.parent)
    }

}

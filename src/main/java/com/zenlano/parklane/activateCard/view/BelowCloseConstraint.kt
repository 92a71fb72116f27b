/*
 * Places a layout child well below the close icon reference and centers it horizontally within the
 * parent.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowCloseConstraint(private val ivClose: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // The 80 dp margin sets the vertical gap below the close icon's bottom edge.
        scope.top.linkTo(ivClose.bottom, margin = 80.dp)
        scope.centerHorizontallyTo(scope.parent)
    }

}

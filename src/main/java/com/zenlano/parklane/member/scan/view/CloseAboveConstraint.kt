/*
 * Stacks an element 16 dp above closeButton's top edge and centers it horizontally in the parent,
 * so closeButton must reference a child of the same ConstraintLayout.
 */
package com.zenlano.parklane.member.scan.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CloseAboveConstraint(val closeButton: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(closeButton.top, margin = 16.dp)
        scope.centerHorizontallyTo(scope.parent)
    }
}

/*
 * Constraint block that places an element directly below clTopBar and stretches it to the parent's
 * bottom, centered horizontally, so it fills the space under the top bar.
 */
package com.zenlano.parklane.member.privacy.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ClTopBarConstraints(
    private val clTopBar: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(clTopBar.bottom)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.centerHorizontallyTo(scope.parent)
        // fillToConstraints sizes each axis to the span between its linked anchors.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}

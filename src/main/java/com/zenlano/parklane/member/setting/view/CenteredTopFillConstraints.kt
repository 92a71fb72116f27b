/*
 * Constraint block that pins an element to the parent's top edge, centers it horizontally, and
 * stretches its width to fill its constraints.
 */
package com.zenlano.parklane.member.setting.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class CenteredTopFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.centerHorizontallyTo(scope.parent)
        scope.width = Dimension.fillToConstraints
    }
}

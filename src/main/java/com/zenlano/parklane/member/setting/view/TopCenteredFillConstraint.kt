/*
 * Pins an element to the parent's top edge with no margin; centring plus fillToConstraints makes
 * it span the parent's full width.
 */
package com.zenlano.parklane.member.setting.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private data object TopCenteredFillConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}

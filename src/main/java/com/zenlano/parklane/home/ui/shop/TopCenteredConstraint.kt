/*
 * Constraint for a full-width top element: it pins the element's top to the parent's top, centers
 * it horizontally and makes its width fill those constraints.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TopCenteredConstraint :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.centerHorizontallyTo(constrainScope.parent)
        constrainScope.width = Dimension.fillToConstraints
    }
}

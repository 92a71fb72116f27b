/*
 * Singleton constraint that pins a child to the parent's top with no margin and centers it
 * horizontally; one shared instance serves all callers.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object NewsAreaTopCenterConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top, 0.dp)
        constrainScope.centerHorizontallyTo(constrainScope.parent)
    }
}

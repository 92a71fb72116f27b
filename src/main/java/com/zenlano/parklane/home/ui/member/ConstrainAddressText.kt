/*
 * Constraint block that places an element 8 dp below the parent's top and 8 dp from its end, with
 * its bottom linked to the top of tv.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainAddressText(
    constrainedLayoutReference: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    private val tv: ConstrainedLayoutReference

    init {
        tv = constrainedLayoutReference
    }

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, 8.dp);
        // This link has no margin, so the element ends right at tv's top.
        scope.bottom.linkTo(tv.top);
        scope.end.linkTo(scope.parent.end, 8.dp);
    }
}

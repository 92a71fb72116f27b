/*
 * Puts a child's top 8dp below tvName's bottom and its start 20dp from the parent's start. The
 * child stacks under the name and keeps the same left inset.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PlaceHolderNameConstraints(
    private val tvName: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(tvName.bottom, 8.dp)
        constrainScope.start.linkTo(constrainScope.parent.start, 20.dp)
    }

}

/*
 * Anchors a composable to the parent's top edge with no margin and to its start edge with a 20dp
 * inset, leaving its size unset.
 */
package com.zenlano.parklane.home.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopStartToParentConstraint: (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val iv = constrainAs
        iv.top.linkTo(constrainAs.parent.top)
        iv.start.linkTo(constrainAs.parent.start, margin = 20.dp)
    }
}

/*
 * Links a composable's end edge to the ivFilter reference's start with an 8dp margin and centers
 * it vertically in the parent, for use as a constrainAs block.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EndToFilterConstraint(
    private val ivFilter: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(consumeScope: ConstrainScope) {
        with(consumeScope) {
            end.linkTo(ivFilter.start, margin = 8.dp)
            centerVerticallyTo(parent)
        }
    }
}

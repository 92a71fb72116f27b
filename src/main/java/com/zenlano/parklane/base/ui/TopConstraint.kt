/*
 * Constraint block for the close icon: 8 dp below the parent's top and 8 dp from its end, with its
 * bottom linked to the given view's top so it sits above that view.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopConstraint(private val clView: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {

        with(scope) {
            top.linkTo(parent.top, margin = 8.dp)
            bottom.linkTo(clView.top)
            end.linkTo(parent.end, margin = 8.dp)
        }
    }
}

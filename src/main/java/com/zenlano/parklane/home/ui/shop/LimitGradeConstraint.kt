/*
 * Anchors an element to the parent's top, with its start anchor chosen from the limit grade.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LimitGradeConstraint(private val limitGrade: String, private val tvLimit: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        // A blank grade (empty or only whitespace) starts the element 20 dp into the parent;
        // otherwise it starts 8 dp after tvLimit's end.
        if (limitGrade.isBlank()) {
            constrain.start.linkTo(constrain.parent.start, margin = 20.dp)
        } else {
            constrain.start.linkTo(tvLimit.end, margin = 8.dp)
        }

        constrain.top.linkTo(constrain.parent.top)
    }
}

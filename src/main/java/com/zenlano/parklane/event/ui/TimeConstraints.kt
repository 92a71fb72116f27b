/*
 * Constraint block that places the element just below the given reference and aligns its end with
 * the parent's end.
 */
package com.zenlano.parklane.event.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TimeConstraints(private val tvTime: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(tvTime.bottom)
            end.linkTo(parent.end)
        }
    }
}

/*
 * Constraint block that puts the constrained element directly under the given reference and aligns
 * its start with the parent's start.
 */
package com.zenlano.parklane.event.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DateConstraints(private val tvDate: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(tvDate.bottom)
            start.linkTo(parent.start)
        }
    }
}

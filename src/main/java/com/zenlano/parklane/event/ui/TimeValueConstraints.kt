/*
 * Constraint block that pins the element to the parent's top and aligns its start with the given
 * reference; the content applies it to the time label.
 */
package com.zenlano.parklane.event.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TimeValueConstraints(private val tvTimeValue: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top)
            start.linkTo(tvTimeValue.start)
        }
    }
}

/*
 * Constraint block placing an element 20dp below the tvTitle reference and 20dp in from the
 * parent's start edge, leaving its bottom and end unconstrained.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowTitle(
    private val tvTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(tvTitle.bottom, margin = 20.dp)
            start.linkTo(parent.start, margin = 20.dp)
        }
    }
}

/*
 * Constraint block for the email error text: it pins the text's start 20dp from the parent's start
 * and its top 4dp below the bottom of the given field reference.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainEmailError(
    private val edt: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(parent.start, margin = 20.dp)
            top.linkTo(edt.bottom, margin = 4.dp)
        }
    }
}

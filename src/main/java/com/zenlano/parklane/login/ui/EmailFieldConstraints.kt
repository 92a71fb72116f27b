/*
 * Constraint block aligning an element to the parent's start edge, 4dp below edtEmail, without
 * centering, so it keeps its own measured width.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EmailFieldConstraints(
    private val edtEmail: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {

        with(constrainAs) {

            start.linkTo(parent.start)

            top.linkTo(edtEmail.bottom, 4.dp)
        }
    }
}

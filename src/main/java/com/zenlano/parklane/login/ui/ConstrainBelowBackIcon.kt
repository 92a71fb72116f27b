/*
 * Constraint block placing an element 32dp under the ivBack reference and 20dp from the parent's
 * start edge; only top and start are linked, so bottom and end stay free.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowBackIcon(
    private val ivBack: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(ivBack.bottom, margin = 32.dp)
            start.linkTo(parent.start, margin = 20.dp)
        }
    }
}

/*
 * Pins a view to the parent's start edge with no margin and 4dp below edtGender, leaving its width
 * and height unset.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowEdtGenderConstraints(
    private val edtGender: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start, 0.dp)
            top.linkTo(edtGender.bottom, margin = 4.dp)
        }
    }
}

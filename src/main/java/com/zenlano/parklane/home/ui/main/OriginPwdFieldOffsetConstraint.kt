/*
 * Anchors the new-password label 20dp below the old-password field and 20dp in from the parent's
 * start edge.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class OriginPwdFieldOffsetConstraint(
    private val edtOriginPwd: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Linked to the field, not to its error row, so the label stays put whether or not the
        // error shows.
        constrainAs.top.linkTo(
            edtOriginPwd.bottom, 20.dp
        )
        constrainAs.start.linkTo(constrainAs.parent.start, 20.dp)
    }
}

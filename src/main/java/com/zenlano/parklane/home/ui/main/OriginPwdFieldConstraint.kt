/*
 * Places the old-password error message 20dp in from the parent's start edge, just under the
 * old-password field.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class OriginPwdFieldConstraint(
    private val edtOriginPwd: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, 20.dp)
        // A 4dp gap keeps the message close to the field it describes.
        constrainAs.top.linkTo(edtOriginPwd.bottom, 4.dp)
    }
}

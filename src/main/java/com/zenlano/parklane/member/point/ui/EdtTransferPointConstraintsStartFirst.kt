/*
 * Constraint block that sets the element's start 20 dp in from the parent's start and its top 4 dp
 * below edtTransferPoint's bottom.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EdtTransferPointConstraintsStartFirst(
    private val edtTransferPoint: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, 20.dp)
        constrainAs.top.linkTo(edtTransferPoint.bottom, 4.dp)
    }
}

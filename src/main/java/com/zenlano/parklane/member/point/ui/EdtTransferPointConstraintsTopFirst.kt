/*
 * Constraint block that puts the element's top 20 dp below edtTransferPoint's bottom, a wider gap
 * than the start-first variant, with start 20 dp in.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EdtTransferPointConstraintsTopFirst(
    private val edtTransferPoint: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(edtTransferPoint.bottom, 20.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 20.dp)
    }
}

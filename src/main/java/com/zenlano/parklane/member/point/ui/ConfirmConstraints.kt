/*
 * Places a reference 40 dp above btnConfirm's top; centering links its start and end to the
 * parent, so fillToConstraints stretches it to the parent's width.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

fun ConfirmConstraints(btnConfirm : ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    bottom.linkTo(btnConfirm.top, margin = 40.dp)
    centerHorizontallyTo(parent)
    width = Dimension.fillToConstraints
}

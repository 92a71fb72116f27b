/*
 * Places a reference 4 dp after ivDash's end edge and centers it vertically within the parent.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun StartAfterIvDash(ivDash: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    start.linkTo(ivDash.end, margin = 4.dp)
    centerVerticallyTo(parent)
}

/*
 * Places a reference 20 dp above clTime's top and 20 dp in from the parent's start edge.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun TimeConstraints(clTime: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    bottom.linkTo(clTime.top, margin = 20.dp)
    start.linkTo(parent.start, margin = 20.dp)
}

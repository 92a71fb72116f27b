/*
 * Places a reference 8 dp above tvHint's top and 20 dp in from the parent's start edge.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun HintConstraints(tvHint: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    bottom.linkTo(tvHint.top, margin = 8.dp)
    start.linkTo(parent.start, margin = 20.dp)
}

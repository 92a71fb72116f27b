/*
 * Places a reference 4 dp after ivEnd's end edge and centers it vertically within the parent.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun StartAfterIvEnd(ivEnd: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    start.linkTo(ivEnd.end, margin = 4.dp)
    centerVerticallyTo(parent)
}

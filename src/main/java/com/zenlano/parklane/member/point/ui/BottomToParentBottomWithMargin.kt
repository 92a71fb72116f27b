/*
 * Pins a reference 8 dp above the parent's bottom edge, centered horizontally.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

val BottomToParentBottomWithMargin: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom, margin = 8.dp)
    centerHorizontallyTo(parent)
}

/*
 * Pins a reference to the parent's bottom edge, centered horizontally.
 */
package com.zenlano.parklane.member.point.ui

import androidx.constraintlayout.compose.ConstrainScope

private val BottomToParentBottomCentered: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
    centerHorizontallyTo(parent)
}

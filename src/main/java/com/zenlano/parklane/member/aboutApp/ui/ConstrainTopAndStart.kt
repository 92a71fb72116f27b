package com.zenlano.parklane.member.aboutApp.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/** Pins an element to the parent's top and start, 8dp in from the start. **/
object ConstrainTopAndStart : (ConstrainScope) -> Unit {
    /**
     * Only top and start are linked, so size and the other edges follow the content.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start, 8.dp)
    }
}

package com.zenlano.parklane.event.ui

import androidx.constraintlayout.compose.ConstrainScope

// Pins the activity date time to the top start of the parent
object ActivityDateTimeTopStart : (ConstrainScope) -> Unit {
    /**
     * No margins here; the rows below take their 8.dp gaps from this element's bottom.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.top.linkTo(constrainScope.parent.top)
    }
}

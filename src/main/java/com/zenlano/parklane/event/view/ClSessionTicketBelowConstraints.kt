/*
 * Puts an element 24dp below clSessionTicket, centered horizontally. No width Dimension is set, so
 * the element keeps its own width.
 */
package com.zenlano.parklane.event.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ClSessionTicketBelowConstraints(private val clSessionTicket: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(clSessionTicket.bottom, 24.dp)
        centerHorizontallyTo(parent)
    }
}

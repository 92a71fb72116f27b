/*
 * Places an element directly under ivTicketLine with no margin, centered and stretched to the
 * parent's full width.
 */
package com.zenlano.parklane.event.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class IvTicketLineBelowConstraints(private val ivTicketLine: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        centerHorizontallyTo(parent)
        top.linkTo(ivTicketLine.bottom)
        width = Dimension.fillToConstraints
    }
}

/*
 * Aligns an element's vertical center with clActivityDateTime and keeps its end 16dp inside the
 * parent's end edge.
 */
package com.zenlano.parklane.event.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ClActivityDateTimeEndConstraints(private val clActivityDateTime: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        centerVerticallyTo(clActivityDateTime)
        end.linkTo(parent.end, 16.dp)
    }
}

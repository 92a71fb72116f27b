/*
 * Fits an element into the band below the divider, between the iv and ivCalendar elements.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class IconsAction(
    private val div: ConstrainedLayoutReference,
    private val iv: ConstrainedLayoutReference,
    private val ivCalendar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Each side keeps an 8dp gap. If iv ends at 40dp and ivCalendar starts at 200dp, the
        // filled width is 200 − 8 − (40 + 8) = 144dp.
        scope.linkTo(
            top = div.bottom,
            bottom = scope.parent.bottom,
            start = iv.end,
            startMargin = 8.dp,
            end = ivCalendar.start,
            endMargin = 8.dp
        )
        scope.width = Dimension.fillToConstraints
    }
}

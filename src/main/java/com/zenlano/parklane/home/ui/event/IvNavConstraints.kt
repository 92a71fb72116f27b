/*
 * Places a reference horizontally between iv's end and ivNav's start, 8dp from each, and
 * vertically between div's bottom and the parent's bottom.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class IvNavConstraints(
    private val div: ConstrainedLayoutReference,
    private val iv: ConstrainedLayoutReference,
    private val ivNav: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(
            start = iv.end,
            top = div.bottom,
            end = ivNav.start,
            bottom = constrainAs.parent.bottom,
            startMargin = 8.dp,
            endMargin = 8.dp
        )
        // The width becomes the gap between iv and ivNav minus both margins, for example a 300dp
        // gap gives 284dp.
        constrainAs.width = Dimension.fillToConstraints
    }
}

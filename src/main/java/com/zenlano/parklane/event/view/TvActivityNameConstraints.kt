/*
 * Sizes an element to cover the area from the parent's top down to tvActivityName's bottom, across
 * the full width.
 */
package com.zenlano.parklane.event.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TvActivityNameConstraints(private val tvActivityName: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(parent.top)
        bottom.linkTo(tvActivityName.bottom)
        centerHorizontallyTo(parent)
        width = Dimension.fillToConstraints
        // Height fills between the top and bottom links set above, so both links must stay for it
        // to resolve.
        height = Dimension.fillToConstraints
    }
}

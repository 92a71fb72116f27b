/*
 * Places an element directly under tvActivityName, filling the parent's width. Its height is left
 * to the element itself.
 */
package com.zenlano.parklane.event.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TvActivityNameBelowConstraints(private val tvActivityName: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        top.linkTo(tvActivityName.bottom)
        centerHorizontallyTo(parent)
        width = Dimension.fillToConstraints
    }
}

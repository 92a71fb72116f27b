/*
 * Places an element over the referenced bar as a constrainAs block.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainEndToPBar(
    private val pBar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // The margin pulls the end 28dp back inside the bar's own end edge.
        constrainAs.end.linkTo(pBar.end, 28.dp)
        constrainAs.centerVerticallyTo(pBar)
    }

}

/*
 * A constraint block that places an element 32dp below the card background reference and centers
 * it horizontally on the parent rather than on the background.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowBackground(
    private val ivCardBackground: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(ivCardBackground.bottom, margin = 32.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent)
    }
}

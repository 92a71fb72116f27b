/*
 * Constraint lambda placing a composable 20 dp below the text reference while centering it on a
 * separate icon reference.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TextBelowIconConstraint(private val text: ConstrainedLayoutReference, private val icon:  ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(text.bottom, margin = 20.dp)
        centerHorizontallyTo(icon)
        // Since the start and end are linked to the icon's edges, fillToConstraints makes this
        // width equal the icon's width.
        width = Dimension.fillToConstraints
    }
}

/*
 * Lays a divider 12dp below the given reference's bottom, spanning the parent horizontally.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainDivider(private val iv: ConstrainedLayoutReference) : (ConstrainScope) ->
Unit {
    override fun invoke(cs: ConstrainScope) {
        with(cs) {
            top.linkTo(iv.bottom, margin = 12.dp)
            centerHorizontallyTo(parent)
            // fillToConstraints makes the width follow the horizontal links to the parent instead
            // of the element's own measured size.
            width = Dimension.fillToConstraints
        }
    }
}

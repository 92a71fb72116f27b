/*
 * Sets an element 20dp below tv's bottom edge and spans it across iv's horizontal extent.
 */
package com.zenlano.parklane.member.favorite.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TextConstraint(
    private val tv: ConstrainedLayoutReference,
    private val iv: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        with(it) {
            top.linkTo(tv.bottom, margin = 20.dp)
            // centerHorizontallyTo(iv) links both side anchors to iv, so the fillToConstraints
            // width below ends up equal to iv's width.
            centerHorizontallyTo(iv)
            width = Dimension.fillToConstraints
        }
    }

}

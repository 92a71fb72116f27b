/*
 * Constraint block that puts an element right under the top bar and stretches it to the parent's
 * start, end and bottom edges.
 */
package com.zenlano.parklane.member.contactUs.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainToTopBar(private val topBar: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(topBar.bottom)

            start.linkTo(parent.start)
            end.linkTo(parent.end)

            bottom.linkTo(parent.bottom)
            // fillToConstraints makes the height run from the top bar's bottom to the parent's
            // bottom instead of wrapping the content.
            height = Dimension.fillToConstraints

            width = Dimension.fillToConstraints
        }
    }
}

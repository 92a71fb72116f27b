/*
 * Fills the area between a reference element's bottom edge and the parent's bottom, centered
 * horizontally.
 */
package com.zenlano.parklane.member.rights.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBottomCenter(private val tl: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(content: ConstrainScope) {
        content.run {
            // Linking both vertical sides lets the fillToConstraints height below fill exactly
            // that gap.
            linkTo(tl.bottom, parent.bottom)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}

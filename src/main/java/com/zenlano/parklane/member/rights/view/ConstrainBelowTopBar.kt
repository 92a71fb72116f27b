/*
 * Places an element directly under the top bar reference, centered in the parent and stretched
 * across the available width.
 */
package com.zenlano.parklane.member.rights.view

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBelowTopBar(
    private val clTopBar: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(next: ConstrainScope) {
        next.run {
            top.linkTo(clTopBar.bottom)
            centerHorizontallyTo(parent)
            // Centering links both horizontal sides, so fillToConstraints spans the parent's full
            // width.
            width = Dimension.fillToConstraints
        }
    }
}

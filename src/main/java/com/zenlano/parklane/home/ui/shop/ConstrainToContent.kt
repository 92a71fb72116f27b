/*
 * Applies constraints to a layout element: its end is pinned to the parent's end, and it is linked
 * vertically to ivContent with fillToConstraints, so its height matches ivContent's.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainToContent(private val ivContent: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(current: ConstrainScope) {
        current.end.linkTo(current.parent.end)
        current.centerVerticallyTo(ivContent)
        current.height = Dimension.fillToConstraints
    }
}

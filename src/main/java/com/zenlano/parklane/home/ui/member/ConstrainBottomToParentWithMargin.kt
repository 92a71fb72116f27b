/*
 * Pins an element 16 dp above the parent's bottom edge, centred horizontally. Its width stretches
 * to the parent's edges; one shared object serves every caller.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainBottomToParentWithMargin : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            bottom.linkTo(parent.bottom, 16.dp)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}

/*
 * Pins a composable 20 dp above its ConstraintLayout parent's bottom edge and centers it
 * horizontally, as a reusable constraint block.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object BottomLinkConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            bottom.linkTo(parent.bottom, margin = 20.dp)
            centerHorizontallyTo(parent)
        }
    }
}

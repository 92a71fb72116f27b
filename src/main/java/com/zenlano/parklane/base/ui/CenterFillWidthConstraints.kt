/*
 * Centers a composable horizontally in its parent and stretches its width across the space between
 * the parent's start and end.
 */
package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object CenterFillWidthConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}

/*
 * Anchors a composable flush against the parent's bottom edge with no margin, centers it
 * horizontally and stretches its width across the parent.
 */
package com.zenlano.parklane.login.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BottomLinkConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.centerHorizontallyTo(other = constrainScope.parent)
        constrainScope.width = Dimension.fillToConstraints
    }
}

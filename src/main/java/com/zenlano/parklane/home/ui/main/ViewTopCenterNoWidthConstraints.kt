/*
 * This singleton pins an element flush to the parent's top and centers it with an even bias. No
 * width is set, so the element keeps its own measured width.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ViewTopCenterNoWidthConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 0.dp)
        constrainAs.centerHorizontallyTo(constrainAs.parent, bias = 0.5F)
    }
}

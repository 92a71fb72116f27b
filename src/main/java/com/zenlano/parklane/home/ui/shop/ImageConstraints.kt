/*
 * Constraint block that puts a child at the parent's start edge and centers it vertically on
 * another reference.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1

private class ImageConstraints(private val ivContent: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
            centerVerticallyTo(ivContent)
            // fillToConstraints takes the height from the top and bottom anchors that
            // centerVerticallyTo sets, so it matches ivContent's height.
            height = Dimension.fillToConstraints
        }
    }
}

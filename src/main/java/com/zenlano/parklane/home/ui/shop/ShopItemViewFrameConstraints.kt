/*
 * Places an element 4dp below the parent's top, horizontally within the span of imageView.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ShopItemViewFrameConstraints(
    private val imageView: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 4.dp)
        // A bias of 0 pushes the element to the start side, so it sits 4dp in from imageView's
        // start instead of centered.
        scope.linkTo(imageView.start, imageView.end, startMargin = 4.dp, bias = 0f)
    }
}

/*
 * Places an element 4dp below tvName and centers it horizontally on imageView.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ShopItemViewSubtitleConstraints(
    private val tvName: ConstrainedLayoutReference,
    private val imageView: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(tvName.bottom, margin = 4.dp)
        scope.centerHorizontallyTo(imageView)
        // centerHorizontallyTo links both sides to imageView, so fillToConstraints makes the width
        // span the image's start to end. The text is as wide as the image rather than its own
        // content.
        scope.width = Dimension.fillToConstraints
    }
}

/*
 * Pins an element's bottom and end edges to those of imageView with no margin. The element sits
 * inside the image's bottom-end corner.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ShopItemViewBadgeConstraints(
    private val imageView: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(imageView.bottom)
        scope.end.linkTo(imageView.end)
    }
}

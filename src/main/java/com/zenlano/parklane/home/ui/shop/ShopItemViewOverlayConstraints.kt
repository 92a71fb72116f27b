/*
 * Aligns an element's bottom and end edges to those of imageView, overlaying the image's
 * bottom-end corner. The links are the same as in ShopItemViewBadgeConstraints.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ShopItemViewOverlayConstraints(
    private val imageView: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(imageView.bottom)
        scope.end.linkTo(imageView.end)
    }
}

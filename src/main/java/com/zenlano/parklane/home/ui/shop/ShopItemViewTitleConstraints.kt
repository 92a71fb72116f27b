/*
 * Places an element 8dp below imageView with its start and end edges linked to imageView's edges.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ShopItemViewTitleConstraints(
    private val imageView: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(imageView.bottom, margin = 8.dp)
        scope.centerHorizontallyTo(imageView)
        // With both sides linked, fillToConstraints makes the width equal the image's width. For
        // example, a 120px-wide image gives a 120px-wide title, whatever the text length.
        scope.width = Dimension.fillToConstraints
    }
}

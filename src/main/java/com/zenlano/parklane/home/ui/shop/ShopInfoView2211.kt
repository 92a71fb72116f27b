/*
 * A singleton constraint that pins an element to the parent's top, centers it horizontally and
 * stretches its width across the parent.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ShopInfoView2211 : (ConstrainScope) -> Unit {
    override fun invoke(iv: ConstrainScope) {
        with(iv) {
            top.linkTo(parent.top)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}

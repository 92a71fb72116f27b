/*
 * Pins its element inside hpImg's bottom-end corner, inset 8dp from each edge.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class HpImgEndBottomConstraint(
    private val hpImg: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            // End-to-end and bottom-to-bottom links keep it over the image, not beside it.
            end.linkTo(hpImg.end, 8.dp)
            bottom.linkTo(hpImg.bottom, 8.dp)
        }
    }
}

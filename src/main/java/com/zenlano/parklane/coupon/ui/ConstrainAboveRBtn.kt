/*
 * Constraint block that anchors a composable's bottom to the top of rBtn, centres it horizontally
 * in the parent and stretches its width between those horizontal links.
 */
package com.zenlano.parklane.coupon.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainAboveRBtn(
    private val rBtn: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            bottom.linkTo(rBtn.top)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}

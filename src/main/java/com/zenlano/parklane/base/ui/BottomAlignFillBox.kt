/*
 * Applies the same bottom pinning, horizontal centering and fill-to-constraints width as
 * BottomAlignFill, here with the scope as receiver; ConstraintLayoutContent uses it for its
 * content box.
 */
package com.zenlano.parklane.base.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object BottomAlignFillBox : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
        }
    }
}

/*
 * Lays out an element in the vertical gap between tvSubTitle and btn, spanning the parent's full
 * width.
 */
package com.zenlano.parklane.member.setting.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ButtonConstraint(
    private val tvSubTitle: ConstrainedLayoutReference,
    private val btn: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // The top sits 20dp below tvSubTitle and the bottom 24dp above btn; with height set to
            // fillToConstraints, the element fills exactly that gap.
            linkTo(tvSubTitle.bottom, btn.top, 20.dp, 24.dp)
            centerHorizontallyTo(parent)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}

/*
 * Anchors an element to the parent's bottom, centered, with width stretched between the parent's
 * start and end.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private val ChangeEmailBottomSheetFillBottom: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
    centerHorizontallyTo(parent)
    width = Dimension.fillToConstraints
}

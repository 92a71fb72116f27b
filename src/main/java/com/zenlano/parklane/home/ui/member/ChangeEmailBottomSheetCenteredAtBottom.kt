/*
 * Anchors an element to the parent's bottom, centered horizontally, keeping its default width.
 */
package com.zenlano.parklane.home.ui.member

import androidx.constraintlayout.compose.ConstrainScope

private val ChangeEmailBottomSheetCenteredAtBottom: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
    centerHorizontallyTo(parent)
}

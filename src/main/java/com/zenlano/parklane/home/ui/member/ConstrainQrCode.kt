/*
 * Links an element between the QR code's bottom, with a 24dp gap, and the parent's bottom, with a
 * 32dp gap, and centers it horizontally on the QR code.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainQrCode(
    private val ivQrcode: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(
            top = ivQrcode.bottom,
            bottom = constrainAs.parent.bottom,
            topMargin = 24.dp,
            bottomMargin = 32.dp,
            bias = 0f
        )
        constrainAs.centerHorizontallyTo(ivQrcode)
    }
}

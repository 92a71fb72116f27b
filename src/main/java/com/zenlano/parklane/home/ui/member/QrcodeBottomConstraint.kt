/*
 * Places a composable between the QR code's bottom and the parent's bottom with bias 0, so it sits
 * directly under the QR code. The 32 dp margin applies only at the parent's bottom.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class QrcodeBottomConstraint(private val ivQrcode: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.linkTo(ivQrcode.bottom, constrainAs.parent.bottom, bottomMargin = 32.dp, bias = 0f)
        constrainAs.centerHorizontallyTo(ivQrcode)
    }
}

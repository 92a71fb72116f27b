/*
 * Hangs a composable under the QR code reference, centred horizontally on it.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class QrcodeBottom(
    private val ivQrcode: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Bias 0 keeps its top against the QR code's bottom. The 32 dp bottom margin only
            // limits how much room is left before the parent's bottom.
            linkTo(ivQrcode.bottom, parent.bottom, bottomMargin = 32.dp, bias = 0f)
            centerHorizontallyTo(ivQrcode)

        }
    }
}

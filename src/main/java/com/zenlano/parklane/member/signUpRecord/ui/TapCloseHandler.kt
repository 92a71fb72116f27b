/*
 * Adapts a no-argument close action into a tap callback that ignores where the tap landed.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.geometry.Offset

class TapCloseHandler(
    private val closeAction: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        closeAction.invoke()
    }
}

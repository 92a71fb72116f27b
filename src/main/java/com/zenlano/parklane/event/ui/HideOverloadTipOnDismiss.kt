package com.zenlano.parklane.event.ui

import androidx.compose.runtime.MutableState

/**
 * Balloon dismiss listener.
 * Hide overload tip when balloon popup is closed manually.
 */
internal class HideOverloadTipOnDismiss(
    private val showOverloadTipState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // If this stayed true, a later click would not change the key.
        showOverloadTipState.value = false
    }
}

package com.zenlano.parklane.event.ui

import androidx.compose.runtime.MutableState

/**
 * Click handler of the overload image button: shows the overload tip.
 */
internal class ShowOverloadTipOnClick(
    private val showOverloadTipState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // OverloadTipBalloon's LaunchedEffect is keyed on this value, so the change shows the tip.
        showOverloadTipState.value = true
    }
}

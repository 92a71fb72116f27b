/*
 * Tap handler that sets the shared tooltip flag to true, whatever the tap position; it never
 * clears the flag.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class TapShowTooltipHandler(private val showTooltips: MutableState<Boolean>) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        showTooltips.value = true
    }
}

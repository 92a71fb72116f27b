/*
 * Dismiss callback that clears the shared tooltip flag, and writes to it only while the flag is
 * still true.
 */
package com.zenlano.parklane.member.scan.ui

import androidx.compose.runtime.MutableState

class DismissTooltipAction(
    private val showTooltips: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (showTooltips.value) {
            showTooltips.value = false
        }
    }
}

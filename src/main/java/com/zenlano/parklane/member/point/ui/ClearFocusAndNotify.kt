/*
 * Clears keyboard focus, then calls the notice callback, as one no-argument callback.
 */
package com.zenlano.parklane.member.point.ui

import androidx.compose.ui.focus.FocusManager

class ClearFocusAndNotify(
    private val focusManager: FocusManager,
    private val showNotice: () -> Unit
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        showNotice.invoke()
    }
}

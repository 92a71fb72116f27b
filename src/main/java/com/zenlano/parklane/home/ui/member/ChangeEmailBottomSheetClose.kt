/*
 * Close callback that drops any current focus before running closeAction, so no field keeps focus
 * afterward.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.focus.FocusManager

private class ChangeEmailBottomSheetClose(
    private val focusManager: FocusManager,
    private val closeAction: () -> Unit
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
        closeAction()
    }
}

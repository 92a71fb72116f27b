/*
 * Clears focus and then runs closeAction, so no field keeps focus when the close callback fires.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.focus.FocusManager

class ClearFocusAndCloseAction(
    val focusManager: FocusManager,
    val closeAction:()->Unit
):()->Unit{
    override fun invoke() {
        focusManager.clearFocus()
        closeAction()
    }
}

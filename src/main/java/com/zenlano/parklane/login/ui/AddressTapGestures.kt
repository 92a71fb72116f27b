/*
 * Runs tap detection for the address field inside a pointer-input coroutine and turns each tap
 * into a call to AddressTapHandler, which writes the shared dialog and validation states.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectAddressTapGestures(
    focusManager: FocusManager,
    addressIsRegex: MutableState<Boolean>,
    addressErrorMsg: MutableState<String>,
    showAddressDialog: MutableState<Boolean>
) {
    // detectTapGestures suspends and keeps handling taps until the coroutine is cancelled, and the
    // one handler built here serves all of them.
    detectTapGestures(
        onTap = AddressTapHandler(
            focusManager = focusManager,
            addressIsRegex = addressIsRegex,
            addressErrorMsg = addressErrorMsg,
            showAddressDialog = showAddressDialog
        )
    )
}

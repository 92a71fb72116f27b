/*
 * A key handler for an OTP field that unwraps the Compose key event to the Android event and wraps
 * it again to read its key.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyEvent

class OtpBackspaceKeyHandler(
    private val otpValue: MutableState<String>
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean =
        onKey(event.nativeKeyEvent)

    private fun onKey(keyEvent: android.view.KeyEvent): Boolean =
        KeyEvent(keyEvent).let { keyEvent ->
            if (keyEvent.key == Key.Backspace) {
                otpValue.value = ""
                true
            } else
                false
        }
}

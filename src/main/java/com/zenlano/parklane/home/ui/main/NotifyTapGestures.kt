/*
 * Calls the given callback on each press detected in the pointer input scope, without waiting for
 * release.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class NotifyTapGestures(
    private val gotoNotify: () -> Unit
) {
    suspend fun invoke(pin: PointerInputScope) {
        pin.detectTapGestures(
            onPress = { gotoNotify() }
        )
    }
}

/*
 * Calls the supplied callback with true each time a press starts on the element; this code never
 * passes false.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class PlaceTapGestures(
    private val onPlaceClickAction: (Boolean) -> Unit
) {
    suspend fun invoke(pin: PointerInputScope) {
        pin.detectTapGestures(
            onPress = {
                onPlaceClickAction(true)
            }
        )
    }
}

/*
 * Listens for taps in a pointer input scope and calls the callback once per tap.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectItemTap(
    onItemClicked: () -> Unit
) {
    detectTapGestures(onTap = {
        onItemClicked()
    })
}

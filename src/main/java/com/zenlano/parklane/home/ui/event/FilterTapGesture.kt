/*
 * Waits for taps in this pointer input scope and calls onFilterClick for each one, ignoring where
 * the tap landed.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectFilterTap(
    onFilterClick: () -> Unit
) {
    detectTapGestures(onTap = FilterClickOffsetHandler(onFilterClick))
}

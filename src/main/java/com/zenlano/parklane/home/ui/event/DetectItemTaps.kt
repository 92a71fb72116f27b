/*
 * Tap detection that sends each tap to onItemClicked through ItemTapHandler and drops the tap
 * position.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectItemTaps(
    onItemClicked: () -> Unit
) {
    detectTapGestures(onTap = ItemTapHandler(onItemClicked))
}

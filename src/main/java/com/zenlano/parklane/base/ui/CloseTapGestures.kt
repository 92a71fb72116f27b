/*
 * Wraps a close callback as a pointer-input block. detectTapGestures calls onPress at press-down,
 * so the callback runs before release and even if the tap is later cancelled.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private class CloseTapGestures(
    private val onCloseClicked: () -> Unit
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onPress = { onCloseClicked() }
        )
    }
}

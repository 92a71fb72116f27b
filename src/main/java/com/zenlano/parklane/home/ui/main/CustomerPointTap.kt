package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

private class CustomerPointTap(
    private val onPointClick: () -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // onTap fires only when the touch is released as a tap, so a drag or a
        // cancelled touch does not call onPointClick.
        scope.detectTapGestures(onTap = {
            onPointClick()
        })
    }
}

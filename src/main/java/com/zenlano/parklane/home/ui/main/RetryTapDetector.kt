package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectRetryTap(
    retryAction: () -> Unit
) {
    // Retry runs on press, so a touch that is later cancelled still triggers it.
    detectTapGestures(
        onPress = { retryAction() }
    )
}

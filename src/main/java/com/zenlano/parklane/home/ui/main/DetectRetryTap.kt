package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectRetryTap(
    retryAction: () -> Unit
) {
    // Retry runs only on a completed tap, not on a touch that is later cancelled.
    detectTapGestures(
        onTap = { retryAction() }
    )
}

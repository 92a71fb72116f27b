package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class RetryTapDetector(
    private val retryAction: () -> Unit,
) {
    suspend fun detect(scope: PointerInputScope) {
        // Only onTap is given, so retry fires only on a completed tap.
        scope.detectTapGestures(
            onTap = { retryAction() },
        )
    }
}

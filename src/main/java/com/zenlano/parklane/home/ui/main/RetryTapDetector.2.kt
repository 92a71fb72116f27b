package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class RetryTapDetector(
    private val retryAction: () -> Unit,
) {
    suspend fun detect(scope: PointerInputScope) {
        // Only onPress is given, so retry fires on every touch-down.
        scope.detectTapGestures(
            onPress = RetryPressAction(retryAction)::invoke,
        )
    }
}

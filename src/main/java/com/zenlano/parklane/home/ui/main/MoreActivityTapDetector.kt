package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class MoreActivityTapDetector(
    private val moreActivityAction: () -> Unit,
) {
    suspend fun detect(scope: PointerInputScope) {
        // Only onPress is supplied, so every touch-down runs the action once.
        scope.detectTapGestures(
            onPress = MoreActivityPressAction(moreActivityAction)::invoke,
        )
    }
}

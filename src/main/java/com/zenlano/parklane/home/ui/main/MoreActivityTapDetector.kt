package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class MoreActivityTapDetector(
    private val moreActivityAction: () -> Unit,
) {
    suspend fun detect(scope: PointerInputScope) {
        // Only onTap is supplied, so only a completed tap runs the action.
        scope.detectTapGestures(
            onTap = { moreActivityAction() },
        )
    }
}

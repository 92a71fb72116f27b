package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * onTap fires only on a completed tap, not on a press that is cancelled.
 */
suspend fun PointerInputScope.detectRetryTap(retryAction: () -> Unit) {
  detectTapGestures(onTap = { retryAction() })
}

package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * onPress fires on press down, before the tap completes or is cancelled.
 */
suspend fun PointerInputScope.detectRetryTap(retryAction: () -> Unit) {
  detectTapGestures(onPress = { retryAction() })
}

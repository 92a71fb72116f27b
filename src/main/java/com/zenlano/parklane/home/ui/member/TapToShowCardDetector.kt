package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer-input block; showCard runs on every press, even one that becomes a drag or long press.
 */
internal class TapToShowCardDetector(val showCard: () -> Unit) :
    suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // The card opens as soon as the pointer goes down, not on a completed tap.
        scope.detectTapGestures(onPress = { showCard.invoke() })
    }
}

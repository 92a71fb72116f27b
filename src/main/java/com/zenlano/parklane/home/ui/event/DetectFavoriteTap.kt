/*
 * Suspends while listening for taps and calls onFavoriteClicked once per tap. The tap position is
 * ignored.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * タップでお気に入りのクリックを通知する。
 * PointerInputScope の拡張として定義する（modifier から `.pointerInput { detectFavoriteTap { ... } }` で呼ぶ）。
 */
suspend fun PointerInputScope.detectFavoriteTap(onFavoriteClicked: () -> Unit){
    detectTapGestures{onFavoriteClicked()}
}

/*
 * Suspends while it detects taps, calling onItemClicked once for each tap. Other gestures such as
 * long presses are not handled.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectItemTaps(
    onItemClicked: () -> Unit
) {
    detectTapGestures(onTap = ShopItemViewClickHandler(onItemClicked))
}

/*
 * Press-gesture handler that ignores the press offset and simply calls showCard.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

class ShowCardOnPress(
    private val showCard: () -> Unit
) {
    suspend operator fun PressGestureScope.invoke(offset: Offset) = showCard()
}

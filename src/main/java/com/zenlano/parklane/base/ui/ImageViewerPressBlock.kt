/*
 * A tap-detection press handler that calls onCloseClicked as soon as a press starts, ignoring both
 * the gesture scope and the offset.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

class ImageViewerPressBlock(
    private val onCloseClicked: () -> Unit,
) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(pressGestureScope: PressGestureScope, offset: Offset) {
        onCloseClicked()
    }
}

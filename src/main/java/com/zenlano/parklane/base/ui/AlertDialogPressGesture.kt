/*
 * Provides a press handler for gesture detectors that receives the press offset and does nothing
 * with it.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

/**
 * Press handler that ignores the press.
 */
object AlertDialogPressGesture : suspend (PressGestureScope, Offset) -> Unit {
    override suspend fun invoke(scope: PressGestureScope, offset: Offset) {
    }
}

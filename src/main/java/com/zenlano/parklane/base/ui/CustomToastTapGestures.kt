/*
 * Runs Compose tap detection on this pointer input scope and forwards each tap to the optional
 * text click callback through CustomToastTapCallback.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.detectCustomToastTaps(onTextClicked: (() -> Unit)?) {
    detectTapGestures(
        onTap = CustomToastTapCallback(
            onTextClicked = onTextClicked
        )
    )
}

/*
 * Adapts an optional click callback into a tap handler that ignores the offset and does nothing
 * when the callback is null.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.ui.geometry.Offset

internal class CustomToastTapCallback(
    private val onTextClicked: (() -> Unit)?
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        if (onTextClicked != null) {
            onTextClicked()
        }
    }
}

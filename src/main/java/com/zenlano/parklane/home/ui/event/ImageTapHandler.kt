/*
 * Tap callback for detectTapGestures that ignores the tap Offset and runs preImgAction.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.geometry.Offset

internal class ImageTapHandler(
    private val preImgAction: () -> Unit
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        preImgAction()
    }
}

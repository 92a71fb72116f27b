/*
 * Tap callback that ignores the tap offset and opens the image viewer at its stored index.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.geometry.Offset

class ImageTapHandler(private val openImageViewer: (Int) -> Unit, private val pos: Int) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        openImageViewer.invoke(pos)
    }
}

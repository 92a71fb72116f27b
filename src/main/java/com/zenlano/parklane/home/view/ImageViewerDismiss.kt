/*
 * Callback that closes the image viewer by clearing its visibility state.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

class ImageViewerDismiss(private val showImageViewer: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showImageViewer.value = false
    }
}

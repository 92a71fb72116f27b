/*
 * Draws an ImageViewer from three Compose states that the caller shares with it. Closing the
 * viewer sets the visibility flag to false so the caller can hide the overlay.
 */
package com.zenlano.parklane.member.favorite.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.zenlano.parklane.base.ui.ImageViewer

class ImageViewerOverlay(
    private val imageViewerPos: MutableState<Int>,
    private val imageViewerAry: MutableState<ArrayList<String>>,
    private val showImageViewer: MutableState<Boolean>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Reading each state's value during composition ties this content to those states. Any
        // change to the list or index recomposes the viewer.
        ImageViewer(
            initialIndex = imageViewerPos.value,
            imageUrls = imageViewerAry.value,
            onCloseClicked = {
                showImageViewer.value = false
            }
        )
    }
}

/*
 * Shows the full-screen image viewer, opened at the stored page over the stored image list, and
 * closes it through the shared visibility flag.
 */
package com.zenlano.parklane.home.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.zenlano.parklane.base.ui.ImageViewer

class ImageViewerContent(val imageViewerPos: MutableState<Int>,
                             val imageViewerAry: MutableState<ArrayList<String>>,
                             val showImageViewer: MutableState<Boolean>) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // remember keeps a single dismiss callback across recompositions instead of creating a new
        // object each time.
        ImageViewer(
            initialPage = imageViewerPos.value,
            imageList = imageViewerAry.value,
            onDismiss = remember { ImageViewerDismiss(showImageViewer) }
        )
    }
}

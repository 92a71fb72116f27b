/*
 * Shows the image viewer inside an animated visibility block. It opens at the shared selected
 * index over the shared URL list, and the close button sets showImageViewer to false.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zenlano.parklane.base.ui.ImageViewer

internal class SignUpRecordInfoActivityView14(private val imageViewerPos: MutableState<Int>, private val imageViewerAry: MutableState<ArrayList<String>>, private val showImageViewer: MutableState<Boolean>) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The state values are read during composition, so a change to the index or to the list
        // recomposes the viewer.
        ImageViewer(
            initialIndex = imageViewerPos.value,
            imageUrls = imageViewerAry.value,
            onCloseClicked = {
                showImageViewer.value = false
            }
        )
    }
}

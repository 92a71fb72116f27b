/*
 * Opens the image viewer by storing the image list and start position in shared state, then
 * setting the show flag.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState

internal class ImageViewerOpener(
    private val imageViewerAry: MutableState<ArrayList<String>>,
    private val imageViewerPos: MutableState<Int>,
    private val showImageViewer: MutableState<Boolean>
) : (Int, ArrayList<String>) -> Unit {
    override fun invoke(pos: Int, imgAry: ArrayList<String>) {
        HomeActivity.setImageViewerAry(imageViewerAry, imgAry)
        HomeActivity.setImageViewerPos(imageViewerPos, pos)
        // The flag is set last, so the list and position are already in place when the viewer
        // shows.
        HomeActivity.setShowImageViewer(showImageViewer, true)
    }
}

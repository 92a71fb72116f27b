/*
 * Opens the image viewer at the tapped position by writing the position, the store's image list
 * and the show flag into shared Compose state. A store with null imageUrls leaves all three
 * untouched.
 */
package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState
import com.zenlano.parklane.api.model.result.StoreInfo

internal class OnImageClick(
    private val info: StoreInfo,
    private val imageViewerPos: MutableState<Int>,
    private val imageViewerAry: MutableState<ArrayList<String>>,
    private val showImageViewer: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        info.imageUrls?.let { imageList ->
            imageViewerPos.value = position
            imageViewerAry.value = imageList
            showImageViewer.value = true
        }
    }
}

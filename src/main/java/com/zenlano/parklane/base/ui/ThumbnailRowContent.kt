/*
 * Builds a lazy row with one 80 dp thumbnail per URL in imageUrls. Coil loads each image, crops it
 * to fill its square, and shows a small placeholder on error. The thumbnail whose index equals pos
 * gets a 1 dp white_60 border; the others get a transparent border of the same width. Tapping a
 * thumbnail reports its index through onItemClicked.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zenlano.parklane.R

internal class ThumbnailRowContent(
    private val imageUrls: ArrayList<String>,
    private val pos: Int,
    private val onItemClicked: (Int) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope) {
        // The item count is read from imageUrls each time this block runs, so a pos outside 0
        // until size highlights no thumbnail.
        lazyRow.items(imageUrls.size) { index ->
            AsyncImage(
                model = imageUrls[index],
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp)
                    .border(
                        1.dp,
                        if (index == pos) colorResource(R.color.white_60)
                        else colorResource(R.color.transparent)
                    )
                    .pointerInput(Unit) {
                        // Because pointerInput is keyed on Unit, the detector is not restarted on
                        // recomposition and keeps the index and onItemClicked it first captured.
                        detectTapGestures { onItemClicked(index) }
                    },
                error = painterResource(R.drawable.img_empty_s),
                contentScale = ContentScale.Crop
            )
        }
    }
}

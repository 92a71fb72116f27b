/*
 * Adds one grid cell per media item to a lazy grid, and each cell shows the item's media URL as a
 * cropped square image. Tapping a cell passes the item's permalink, not the image URL, to the
 * open-by-URL callback. The square's side is the result of Extension.convertWidthWithRatio(105,
 * 360f), taken as dp.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zenlano.parklane.api.model.result.IGMedia
import com.zenlano.parklane.util.Extension

class ShopMediaGrid(
    private val medias: ArrayList<IGMedia>,
    private val openViewByUrl: (String) -> Unit
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {

        // Items are keyed by media id so that item state follows each item when the list changes,
        // which means ids must be unique or the grid throws. Every cell spans one column and all
        // cells share a null content type.
        scope.items(
            count = medias.size,
            key = { i -> medias[i].id },
            span = { GridItemSpan(currentLineSpan = 1) },
            contentType = { null },
            itemContent = { j ->
                val media = medias[j]

                val mediaUrl = media.mediaUrl

                AsyncImage(
                    model = mediaUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(Extension.convertWidthWithRatio(105, 360f).dp)
                        .pointerInput(Unit) {
                            detectTapGestures(
                                onTap = { openViewByUrl(media.permalink) },
                            )
                        },
                    contentScale = ContentScale.Crop
                )
            }
        )

    }
}

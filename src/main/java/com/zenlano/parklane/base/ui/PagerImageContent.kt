/*
 * Renders one pager page as a square, cropped image that Coil loads from the URL at that page
 * index. If loading fails, it shows a placeholder drawable instead.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension

internal class PagerImageContent(
    private val imageUrls: ArrayList<String>
) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        AsyncImage(
            model = imageUrls[page],
            contentDescription = null,
            modifier = Modifier.size(Extension.convertWidthWithRatio(360, 360f).dp),
            error = painterResource(R.drawable.img_empty_l),
            contentScale = ContentScale.Crop
        )
    }
}

/*
 * Renders one pager page as a cropped image that Coil loads from imgAry, laid out inside the
 * caller's ConstraintLayout through the hpImg reference. The page index both picks the URL and is
 * handed to openImageViewer when the image is tapped, so the viewer opens on the same image.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import java.util.ArrayList

class ShopImagePage(
    private val imgAry: ArrayList<String>,
    private val constraintLayoutScope: ConstraintLayoutScope,
    private val hpImg: ConstrainedLayoutReference,
    private val openImageViewer: (Int) -> Unit
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // An empty list falls back to an empty model instead of indexing; otherwise page must lie
        // within imgAry's bounds or the lookup throws.
        val imageUrl = if (imgAry.isNotEmpty()) imgAry[page] else ""
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = constraintLayoutScope.run {
                Modifier
                    .fillMaxSize()
                    .constrainAs(hpImg) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    }
            }.pointerInput(Unit) {
                // A tap opens the full-screen viewer at this page
                detectTapGestures(onTap = { openImageViewer(page) })
            },
            error = painterResource(R.drawable.img_empty_l),
            contentScale = ContentScale.Crop
        )
    }
}

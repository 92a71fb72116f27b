/*
 * Renders one pager page as a full-size image taken from imgAry, loaded asynchronously by Coil and
 * cropped to fill its bounds. The image is constrained through the given ConstraintLayoutScope to
 * the hpImg reference with FullSizeImageConstraints. A click sends the page index and the whole
 * list to onImageClickedAction through an ImageClickAction. If loading fails, a local placeholder
 * drawable is shown instead.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import java.util.ArrayList

internal class PagerImageItem(
  private val imgAry: ArrayList<String>,
  private val imgPos: Int,
  private val constraintLayoutScope: ConstraintLayoutScope,
  private val hpImg: ConstrainedLayoutReference,
  private val onImageClickedAction: (Int, ArrayList<String>) -> Unit,
) {
  /**
   * pagerScope is not read; each page shows its own image, imgAry[page].
   */
  @Suppress("UNUSED_PARAMETER")
  @Composable
  operator fun invoke(
    pagerScope: PagerScope,
    page: Int,
  ) {
    // Throws IndexOutOfBoundsException if page is outside imgAry.
    val img = imgAry[page]

    // img is passed as Coil's model, contentDescription is null, and the error painter replaces
    // the image when loading fails.
    AsyncImage(
      model = img,
      contentDescription = null,
      modifier = with(constraintLayoutScope) { Modifier.fillMaxSize().constrainAs(hpImg, FullSizeImageConstraints) }
        .clickable(onClick = remember(onImageClickedAction, page, imgAry) {
          ImageClickAction(onImageClickedAction, page, imgAry)
        }),
      error = painterResource(id = R.drawable.img_empty_l),
      contentScale = ContentScale.Crop,
    )
  }
}

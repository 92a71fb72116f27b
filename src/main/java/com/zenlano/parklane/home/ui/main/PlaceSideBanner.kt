/*
 * Draws a place banner: an image area filling the layout, with a title in its bottom-start corner.
 * The title is picked first from the season info and the place at index i. Then the
 * ConstraintLayout composes the image and, after it, the title, so the text sits over the image.
 * The image area shows a carousel, one cropped image or a neutral fill, depending on how many URLs
 * imgAry holds.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.PlaceListItem
import com.zenlano.parklane.api.model.result.SeasonInfo
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.CarouselAsyncImage
import com.zenlano.parklane.util.Extension

@Composable
fun PlaceSideBanner(
    modifier: Modifier,
    isSeason: Boolean,
    info: SeasonInfo?,
    places: ArrayList<PlaceListItem>,
    i: Int,
    imgAry: ArrayList<String>,
    imgClick: () -> Unit
) {
    val context = LocalContext.current

    // An empty places list gives an empty title before any indexing. Otherwise i must be a valid
    // index into places, and into info.placeBanners when that branch runs.
    val title = if (places.isEmpty()) {
        ""
    } else {
        if (info == null) {
            places[i].placeName
        } else {
            if (!isSeason) {
                places[i].placeName
            } else {
                // In season, banner URLs leave the title empty. Without them it falls back to
                // placeBanners[i], then to places[i]. For example, with seasonBannerUrls empty,
                // two placeBanners and i = 1, the title is placeBanners[1].placeName.
                if (info.seasonBannerUrls.isNullOrEmpty()) {
                    if (info.placeBanners.isNullOrEmpty()) {
                        places[i].placeName
                    } else {
                        info.placeBanners!!.get(i).placeName
                    }
                } else {
                    ""
                }
            }
        }
    }

    ConstraintLayout(
        modifier = modifier
    ) {
        val (refImg, refTitle) = createRefs()

        // Image
        if (imgAry.size > 1) {
            // Two or more URLs go to the carousel, stretched to the parent's bounds.
            CarouselAsyncImage(modifier = Modifier.constrainAs(refImg) {
                centerTo(parent)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }, imgAry, 5000L)
        } else if (imgAry.size == 1) {
            // Exactly one URL is loaded with Coil and cropped to fill the same bounds.
            AsyncImage(
                model = imgAry.get(0),
                contentDescription = null,
                modifier = Modifier.constrainAs(refImg) {
                    centerTo(parent)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                contentScale = ContentScale.Crop
            )
        } else {
            // With no URLs, a neutral fill takes the image's place.
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = colorResource(id = R.color.neutral_60))
            )
        }

        // Title
        Text(
            modifier = Modifier
                .constrainAs(refTitle) {
                    start.linkTo(parent.start, margin = 6.dp)
                    bottom.linkTo(parent.bottom, margin = 6.dp)
                }
                .pointerInput(Unit) {
                    // onPress runs as soon as a press begins, so imgClick fires on touch-down.
                    // Only the text's bounds react to taps, not the image.
                    detectTapGestures(
                        onPress = {
                            imgClick()
                        }
                    )
                },
            text = title,
            color = colorResource(id = R.color.white),
            style = Extension.h10(NotoSans)
        )
    }
}

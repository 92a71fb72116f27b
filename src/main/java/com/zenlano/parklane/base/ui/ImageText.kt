/*
 * Builds a tappable tile in Compose: a drawable cropped with 48dp rounded corners, dimmed by a
 * black_30 layer, with a white label drawn over it. Inside the ConstraintLayout the label is
 * anchored with centerToParent, the image is centered on the label, and the dimming box is
 * stretched to the image's bounds. Taps anywhere on the layout go to the optional onClickEvent
 * callback.
 */
package com.zenlano.parklane.base.ui

import com.zenlano.parklane.activateCard.view.centerToParent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.ExploreTag
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension

@Composable
fun ImageText(
    startSpace: Boolean,
    endSpace: Boolean,
    @DrawableRes imgRes: Int,
    @StringRes strRes: Int,
    onClickEvent: (() -> Unit)? = null
) {
    // Only the top padding is fixed at 16dp. For example, startSpace = true and endSpace = false
    // give 20dp start and 0dp end, and there is never bottom padding.
    ConstraintLayout(
        modifier = Modifier
            .padding(
                start = if (startSpace) 20.dp else 0.dp,
                top = 16.dp,
                end = if (endSpace) 20.dp else 0.dp
            )
            .wrapContentSize()
            .pointerInput(onClickEvent) {
                // Keying pointerInput on onClickEvent restarts tap detection when a different
                // lambda is passed. With a null callback, taps are still consumed but nothing
                // runs.
                detectTapGestures(
                    onTap = {
                        onClickEvent?.invoke()
                    }
                )
            }
    ) {
        val (image, overlay, text) = createRefs()
        Image(
            painter = painterResource(id = imgRes),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .constrainAs(image) {
                    // The image keeps its painter's own size and is only positioned on the label's
                    // center, so the label sits in the middle of the picture.
                    centerTo(text)
                }
                .clip(
                    shape = RoundedCornerShape(48.dp)
                ),
        )

        // Darkening layer stretched over the image
        Box(
            modifier = Modifier
                .constrainAs(overlay) {
                    centerTo(image)
                    // Filling to constraints while centered on the image makes the overlay exactly
                    // as large as the image. Its matching 48dp clip keeps the dimming inside the
                    // rounded corners.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .clip(
                    shape = RoundedCornerShape(48.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = colorResource(R.color.black_30))
            )
        }

        // The label is declared last, so it draws above the overlay. Its 20dp vertical padding
        // adds 40dp to its measured height.
        Text(
            text = stringResource(id = strRes),
            color = colorResource(id = R.color.white),
            style = Extension.h9(NotoSans),
            modifier = Modifier
                .constrainAs(text) {
                    centerToParent()
                }
                .padding(vertical = 20.dp)
        )
    }
}

@Composable
@Preview(showBackground = true)
fun ImageTextPreview() {
    // The preview takes both resources from ExploreTag.Special and passes no click handler.
    val test = ExploreTag.Special
    ImageText(imgRes = test.imgRes, strRes = test.strRes, endSpace = false, startSpace = false)
}

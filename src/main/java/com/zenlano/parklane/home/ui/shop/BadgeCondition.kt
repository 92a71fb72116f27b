/*
 * Draws a tappable, rounded, tinted row showing a remotely loaded icon, a single line of
 * requirement text with HTML removed, and a right arrow. ConstraintLayout places the icon at the
 * start and the arrow at the end, and the text fills the space between them. Taps on the row
 * container and on a Spacer laid over the text area both call the same onClickedAction callback.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.Extension.h9
import com.zenlano.parklane.util.Extension.removeHtml

@Composable
fun BadgeCondition(
    imgUrl: String,
    requirement: String,
    onClickedAction: () -> Unit
) {
    val ctx = LocalContext.current


    // The clip comes before the background so the brand tint follows the 4dp rounded corners, and
    // the padding comes after it so the tinted area includes the 8dp inset.
    ConstraintLayout(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(R.color.brand_brown_10))
            .padding(all = 8.dp)
            .pointerInput(Unit) {
                detectTapGestures {
                    onClickedAction()
                }
            }
    ) {

        // All references are created up front so the text and spacer constraints can point at
        // ivArrow before the arrow composable is declared.
        val (ivIcon, tvContent, clickArea, ivArrow) = createRefs()


        // The icon is a square whose side comes from Extension.convertWidthWithRatio(32, 360f),
        // and Crop fills that square without letterboxing.
        AsyncImage(
            model = imgUrl,
            contentDescription = null,
            modifier = Modifier.size(Extension.convertWidthWithRatio(32, 360f).dp)
                .constrainAs(ivIcon) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },
            contentScale = ContentScale.Crop
        )



        Text(
            text = requirement.removeHtml(),
            modifier = Modifier.constrainAs(tvContent) {
                // With bias 0f the text sits against the icon's 8dp margin, and fillToConstraints
                // limits its width to the gap before the arrow's 12dp margin, so long text is
                // ellipsized on one line instead of pushing the arrow.
                linkTo(ivIcon.end, ivArrow.start, startMargin = 8.dp, endMargin = 12.dp, bias = 0f)
                centerVerticallyTo(parent)
                width = Dimension.fillToConstraints
            },
            color = colorResource(R.color.brand_brown),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = h9(NotoSans)
        )

        // The Spacer covers the horizontal span between the icon and the arrow and carries its own
        // tap detector that calls the same callback.
        Spacer(modifier = Modifier
            .constrainAs(clickArea) {
                linkTo(ivIcon.end, ivArrow.start)
                centerVerticallyTo(parent)
                // With centerVerticallyTo(parent), fillToConstraints stretches the spacer to the
                // parent's full content height.
                height = Dimension.fillToConstraints
                width= Dimension.fillToConstraints
            }.pointerInput(Unit) {
                detectTapGestures {
                    onClickedAction()
                }
            }
        )

        Image(
            painter = painterResource(R.drawable.icon_24_arrow_right_grey),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(ivArrow) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                }
        )


    }
}

@Preview(showBackground = true)
@Composable
fun BadgeConditionPreview() {
    // The long unbroken requirement string exercises the single-line ellipsis.
    BadgeCondition("", "conditionconditionconditionconditionconditionconditionconditioncondition",
        onClickedAction ={ }
    )
}

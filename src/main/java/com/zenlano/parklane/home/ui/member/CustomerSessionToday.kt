/*
 * Renders one card for a member's session today. CustomerSessionToday takes the start time, image
 * URL and activity name from a MySessionToday and builds a click callback bound to the sign-up id.
 * It passes these to View, which lays them out in a ConstraintLayout with a thumbnail on the left
 * and two lines of text beside it. The preview calls View directly with placeholder strings.
 * Inactive sessions are drawn at reduced opacity but still react to taps.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.MySessionToday
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension

@Composable
fun CustomerSessionToday(isActive: Boolean, mySessionToday: MySessionToday, onItemClicked: (id: Int) -> Unit){
    // Takes the text after the first space and keeps its first five characters, so "X 09:30:00"
    // gives "09:30". A startAt with no space, or with fewer than five characters after it, throws.
    val timeHHmm = mySessionToday.startAt.split(" ")[1].substring(0..4)
    val imgUrl = mySessionToday.activityImageUrl
    val name = mySessionToday.activityName
    // Keyed on both values, so the same lambda instance is reused across recompositions until the
    // session or the outer callback changes. This matters because pointerInput in View restarts
    // its gesture detection whenever its key changes.
    val onItemClickedCallback = remember(mySessionToday, onItemClicked) {{
        onItemClicked(mySessionToday.signUpId)
    }}
    View(isActive, imgUrl, timeHHmm, name, onItemClickedCallback)
}

@Composable
@Preview(showBackground = true)
fun CustomerSessionTodayPreview(){
    View(false, "", "HH:mm", "ActivityName", {})
}

@Composable
fun View(isActive: Boolean, imgUrl: String, time: String, name: String, onItemClicked: () -> Unit) {
    val context = LocalContext.current
    ConstraintLayout(modifier = Modifier
        .shadow(
            elevation = 12.dp,
            spotColor = colorResource(id = R.color.black_4)
        )
        .fillMaxWidth()
        .background(colorResource(id = R.color.white))
        .padding(start = 4.dp, top = 4.dp, end = 12.dp, bottom = 4.dp)
        .alpha(if (isActive) 1f else 0.6f)
        .pointerInput(onItemClicked) {
            // Comes after the padding in the modifier chain, so taps are detected on the area
            // inside the padding.
            detectTapGestures(
                onTap = {
                    onItemClicked()
                }
            )
        }
    ) {
        val (thumb, txtSignedUp, space, txtActivityName) = createRefs()
        // The packed chain keeps the two texts and the 2dp spacer together as one block and
        // centers that block vertically within the card.
        createVerticalChain(txtSignedUp, space, txtActivityName, chainStyle = ChainStyle.Packed)

        AsyncImage(
            model = imgUrl,
            contentDescription = null,
            modifier = Modifier
                .padding(4.dp)
                .size(54.dp)
                .constrainAs(thumb) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },
            contentScale = ContentScale.Crop
        )

        Text(
            text = stringResource(R.string.today_signed_up_and_time, time),
            modifier = Modifier.constrainAs(txtSignedUp){
                // Both texts start 8dp past the thumbnail and fill the space up to the parent end,
                // which gives the one-line activity name a fixed width to ellipsize against.
                linkTo(start = thumb.end, end = parent.end, startMargin = 8.dp)
                width = Dimension.fillToConstraints
            },
            color = colorResource(R.color.brand_brown),
            textAlign = TextAlign.Start,
            style = Extension.h10(NotoSansLight)
        )

        Spacer(modifier = Modifier
            .height(2.dp)
            .constrainAs(space) {
                // Only a horizontal constraint is set here because the chain supplies the spacer's
                // vertical position.
                centerHorizontallyTo(parent)
            }
        )

        Text(
            text = name,
            modifier = Modifier.constrainAs(txtActivityName) {
                linkTo(start = thumb.end, end = parent.end, startMargin = 8.dp)
                width = Dimension.fillToConstraints
            },
            color = colorResource(R.color.neutral),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Extension.h9(NotoSansMedium)
        )

    }
}

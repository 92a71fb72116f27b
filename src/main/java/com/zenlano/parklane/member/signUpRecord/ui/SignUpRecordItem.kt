/*
 * Builds one list row for a sign-up record with Jetpack Compose. SignUpRecordItem turns a
 * SignUpRecord into plain display values (whether to show the overlay, its label text, a trimmed
 * start time) and a click callback bound to the record's signUpId. It hands them to View, which
 * draws the row. View is stateless, so the preview can call it directly with fixed values.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.SignUpRecord
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.member.signUpRecord.enums.SignUpStatus
import com.zenlano.parklane.util.Extension

@Composable
fun SignUpRecordItem(record: SignUpRecord, onItemClicked: (Int) -> Unit) {
    // These hold values that are reassigned on every composition from the current record, so they
    // only mirror the record.
    val show = remember { mutableStateOf(false) }
    val mask = remember { mutableStateOf("") }
    val time = remember { mutableStateOf("") }

    // The status overlay appears for every status except WILL_START_SOON.
    show.value = record.customerSessionSignUpStatus != SignUpStatus.WILL_START_SOON
    if (show.value) {
        // When maskText is null, mask stays empty, and View then skips the overlay because it only
        // draws non-blank text.
        record.customerSessionSignUpStatus.maskText?.toInt()?.let {
            mask.value = stringResource(it)
        }
    }

    // Keeps characters 0 through 15 of startAt (16 in all). A startAt shorter than 16 characters
    // throws.
    time.value = record.startAt.substring(0..15)

    // The remembered lambda stays the same instance while record and onItemClicked are unchanged,
    // so View receives an equal callback across recompositions.
    View(record.activityImageUrl, show.value, mask.value, time.value, record.activityName, remember(record, onItemClicked) {{
        onItemClicked(record.signUpId)
    }})
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
@PreviewLightDark
fun SignUpRecordItemPreview() {
    // The very long title exercises the two-line limit with an ellipsis.
    View("",true, stringResource(R.string.finished),
        "2024/02/21 15:25",
        "Activity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity Name", {})
}

@Composable
fun View(imgUrl: String, showMask: Boolean, maskText: String, dateTime: String, title: String, function: () -> Unit) {
    val context = LocalContext.current
    // The bottom 16dp padding sits outside the background, so it shows as an unpainted gap between
    // rows. The 8dp padding is applied inside the background.
    ConstraintLayout(modifier = Modifier
        .padding(bottom = 16.dp)
        .fillMaxWidth()
        .background(colorResource(R.color.white_60))
        .padding(8.dp)
        .clickable { function() }) {
        val (img, mask, content) = createRefs()
        // The barrier sits 16dp past the furthest end of the image and overlay. Both are 100dp
        // wide at the parent start, so the text column begins 116dp from the row's inner start.
        val barrier = createEndBarrier(img, mask, margin = 16.dp)

        AsyncImage(
            model = imgUrl,
            contentDescription = null,
            modifier = Modifier
                .size(100.dp)
                .constrainAs(img) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },
            placeholder = painterResource(R.drawable.img_empty_s),
            contentScale = ContentScale.Crop
        )

        // The overlay has the same size and anchors as the image and is declared after it, so it
        // draws on top and covers it exactly.
        if (showMask && maskText.isNotBlank()) {
            // show mask
            Box(
                modifier = Modifier
                    .size(100.dp)
                    .constrainAs(mask) {
                        start.linkTo(parent.start)
                        centerVerticallyTo(parent)
                    }
                    .background(colorResource(R.color.black_60)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = maskText,
                    color = colorResource(R.color.white),
                    style = Extension.h10(NotoSans)
                )
            }
        }

        Column(
            modifier = Modifier.constrainAs(content) {
                linkTo(start = barrier, end = parent.end)
                centerVerticallyTo(parent)
                // fillToConstraints stretches the column from the barrier to the parent end, so
                // the title wraps within that width instead of overflowing.
                width = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = dateTime,
                color = colorResource(R.color.neutral_80),
                style = Extension.h10(NotoSansLight)
            )

            Spacer(modifier = Modifier.height(4.dp))

            // The title is limited to two lines, and longer text is cut with an ellipsis.
            Text(
                text = title,
                color = colorResource(R.color.neutral),
                style = Extension.h8(NotoSans),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                softWrap = true
            )
        }
    }
}

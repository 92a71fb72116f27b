/*
 * Builds the activity card as one column: a decorated title, a horizontally paged story area, a
 * row of labels, the title, a location line and an optional button. Every value comes in as a
 * parameter, and the paging position lives in the caller's pagerState. Taps are reported back
 * through preImgAction, nextImgAction, onLikeClicked and onBtnClicked. Every page receives the
 * same activityPos and nextImgAction, so the caller drives which image the stories show.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.base.ui.Stories
import com.zenlano.parklane.base.ui.TagGradeLimit
import com.zenlano.parklane.base.ui.TitleWithDecoLine
import com.zenlano.parklane.util.Extension

/**
 * The store's activities: a pager of stories (at most five images), the selected activity's tags,
 * name, place, category and duration, and its sign-up button. activityPos is the image index.
 */
@Composable
fun ActivityInfoCard(
    location: String,
    tag: String,
    title: String,
    isNew: Boolean,
    tags: ArrayList<String>,
    limitGrade: String,
    duration: String,
    showActivityBtn: Boolean,
    activityBtnText: String,
    activityBtnEnable: Boolean,
    imgUrls: ArrayList<String>,
    likeIcon: ImageVector,
    pagerState: PagerState,
    onImgClicked: (Int) -> Unit,
    onBtnClicked: () -> Unit,
    onLikeClicked: () -> Unit,
    activityPos: Int,
    preImgAction: () -> Unit,
    nextImgAction: () -> Unit,
    modifier: Modifier
) {
    // The 80dp top padding follows the caller's modifier, so it sits inside any size or padding
    // the caller has already set.
    Column(modifier = modifier.padding(top = 80.dp)) {
        // The 20dp horizontal inset matches the start and end insets that every row below uses.
        TitleWithDecoLine(
            modifier = Modifier.padding(horizontal = 20.dp),
            title = stringResource(R.string.shop_activity),
            style = Extension.h6(NotoSansMedium)
        )
        // The 20dp content padding and 8dp spacing let neighbouring pages show at the edges while
        // the current page lines up with the text inset. Every page gets the same image list,
        // capped at five: with 7 URLs, subList(0, 5) is copied into a new ArrayList, and with 3
        // the list is passed unchanged.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.padding(top = 16.dp),
            contentPadding = PaddingValues(horizontal = 20.dp),
            pageSpacing = 8.dp
        ) { page ->
            Box {
                // Only the current page plays its stories.
                Stories(
                    Modifier.fillMaxWidth(),
                    page == pagerState.currentPage,
                    if (imgUrls.size > 5) ArrayList(imgUrls.subList(0, 5)) else imgUrls,
                    5000,
                    activityPos,
                    nextImgAction
                )
                // Tap areas for the previous and next image, only with two or more images.
                if (imgUrls.size > 1) {
                    // fillMaxSize(0.25f) takes a quarter of both the Box's width and its height.
                    // On a 320×240 page this area is 80×60 at the top-left, and tapping it calls
                    // preImgAction.
                    Spacer(
                        modifier = Modifier
                            .fillMaxSize(0.25f)
                            .align(Alignment.TopStart)
                            .pointerInput(Unit) { detectTapGestures { preImgAction() } }
                    )
                    // This is the mirror area at the top-end. It calls nextImgAction, the same
                    // callback that is handed to Stories.
                    Spacer(
                        modifier = Modifier
                            .fillMaxSize(0.25f)
                            .align(Alignment.TopEnd)
                            .pointerInput(Unit) { detectTapGestures { nextImgAction() } }
                    )
                }
                // Padding comes after size, so the drawn icon is 40 − 2×8 = 24dp inside its 40dp
                // box. The icon itself is neither clickable nor described.
                Image(
                    imageVector = likeIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.TopEnd)
                        .padding(8.dp)
                )
                // A 60dp touch area over the 40dp icon, declared last so it takes taps in that corner.
                Spacer(
                    modifier = Modifier
                        .size(60.dp)
                        .align(Alignment.TopEnd)
                        .pointerInput(Unit) { detectTapGestures { onLikeClicked() } }
                )
            }
        }
        // The grade badge, the new label and the tags share one row with 8dp gaps between them,
        // all vertically centred.
        Row(
            modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // isNotBlank also treats a whitespace-only limitGrade as absent, so no badge is shown.
            if (limitGrade.isNotBlank()) {
                TagGradeLimit(Modifier, limitGrade)
            }
            if (isNew) {
                // Background comes before padding, so the red_20 fill also covers the 6dp by 2dp
                // padding around the text.
                Text(
                    text = stringResource(R.string.tag_new),
                    modifier = Modifier
                        .background(colorResource(R.color.red_20))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    color = colorResource(R.color.red),
                    style = Extension.h10(NotoSans)
                )
            }
            // Tags get less room when the new label shares the row.
            tags.forEach {
                // The cap comes from Extension.convertWidthWithRatio given 66 or 86, depending on
                // isNew, and 360f. Because widthIn follows the padding, the cap limits the text
                // itself and the bordered box is 8dp wider. Text beyond the cap is cut with an
                // ellipsis on one line.
                Text(
                    text = it,
                    modifier = Modifier
                        .border(0.5.dp, colorResource(R.color.neutral_40))
                        .padding(horizontal = 4.dp, vertical = 2.dp)
                        .widthIn(max = Extension.convertWidthWithRatio(if (isNew) 66 else 86, 360f).dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Extension.h10(NotoSans)
                )
            }
        }
        // Long titles are cut after two lines with an ellipsis.
        Text(
            text = title,
            modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp),
            color = colorResource(R.color.neutral),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = Extension.h7(NotoSans)
        )
        Row(modifier = Modifier.padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
            // requiredWidthIn enforces the 74dp maximum whatever width the row offers. A longer
            // location is cut to one line with an ellipsis.
            Text(
                text = location,
                modifier = Modifier.requiredWidthIn(max = 74.dp),
                color = colorResource(R.color.neutral_60),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Extension.h9(NotoSansLight)
            )
            Image(painter = painterResource(R.drawable.icon_16_dot), contentDescription = null)
            // tag and duration have no line limit, so long values can wrap inside the row.
            Text(text = tag, color = colorResource(R.color.neutral_60), style = Extension.h9(NotoSansLight))
            Spacer(Modifier.width(8.dp))
            Text(text = duration, color = colorResource(R.color.neutral_60), style = Extension.h9(NotoSansLight))
        }
        // With showActivityBtn false the button is not composed at all. Otherwise
        // activityBtnEnable is passed through as enable.
        if (showActivityBtn) {
            ParklanePrimaryBtn(
                btnText = activityBtnText,
                modifier = Modifier
                    .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                    .fillMaxWidth(),
                enable = activityBtnEnable,
                onClickAction = onBtnClicked
            )
        }
    }
}

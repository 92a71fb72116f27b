/*
 * Builds the sign-up form header that sits at the top of the session list. NoticeItemContent wraps
 * NoticeContent in a ConstraintLayout, because NoticeContent needs a ConstraintLayoutScope
 * receiver to place its four pieces. All the state it uses comes in as MutableState objects owned
 * by the caller. Those states are read here and passed on to the notice WebView helpers and to the
 * click handlers. The notice height drives whether the "check more" link is composed at all, while
 * the showMore state only controls whether that link is visible.
 */
package com.zenlano.parklane.event.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.zenlano.parklane.api.model.result.ActivitySignUpFormInfo

/**
 * Holds the caller's header state and the notice modifier, so a lazy-list item can draw the header
 * without taking all these parameters itself.
 */
internal class NoticeItemContent(
    private val info: ActivitySignUpFormInfo,
    private val noticeModifier: Modifier,
    private val noticeHeight: MutableState<Float>,
    private val noticeShowMore: MutableState<Boolean>,
    private val noticeExpanded: MutableState<Boolean>,
    private val showDateBottomSheet: MutableState<Boolean>,
    private val selectedDate: MutableState<String?>
) {
    /**
     * Pads the layout 20dp on each side and fills the width; every constraint inside NoticeContent
     * is measured against this padded parent.
     */
    @Composable
    fun Content() {
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
        ) {
            NoticeContent(info = info, modifier = noticeModifier, height = noticeHeight,
                showMore = noticeShowMore, isExpanded = noticeExpanded, showDateBottomSheet = showDateBottomSheet,
                selectedDate = selectedDate)
        }
    }
}

/**
 * Sign-up form header: the activity name, the notice box with its "check more" link, the period
 * label and the date row that opens the date sheet.
 */
@Composable
private fun ConstraintLayoutScope.NoticeContent(
    info: ActivitySignUpFormInfo,
    modifier: Modifier,
    height: MutableState<Float>,
    showMore: MutableState<Boolean>,
    isExpanded: MutableState<Boolean>,
    showDateBottomSheet: MutableState<Boolean>,
    selectedDate: MutableState<String?>
) {
    // The four refs come from a single createRefs call and are destructured in order: title,
    // notice box, period label and date row.
    val (titleRef, descriptionRef, selectPeriodRef, dateLabelRef) = createRefs()
    Text(
        text = info.activityName,
        modifier = Modifier.constrainAs(titleRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        },
        color = colorResource(id = R.color.neutral),
        textAlign = TextAlign.Start,
        style = Extension.h6(NotoSansMedium),
    )
    // The background is applied before the 16dp padding, so the tint covers the padding and the
    // contents sit 16dp inside the tinted box.
    Column(
        modifier = Modifier
            .constrainAs(descriptionRef, titleRef.TitleBelowConstraint())
            .background(colorResource(id = R.color.white_40))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.signup_notice_title),
            color = colorResource(id = R.color.brand_brown),
            style = Extension.h8(NotoSansMedium),
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The height state handed to the onGloballyPositioned callback is the same state the
        // threshold check below reads. The notice HTML goes through Extension.getHtmlContent
        // before it reaches the loader.
        AndroidView(
            factory = NoticeWebViewFactory,
            modifier = modifier.onGloballyPositioned(NoticeHeightMeasure(height)),
            update = NoticeWebViewLoader(Extension.getHtmlContent(info.activityNotice)),
        )
        // height holds pixels, so the 40dp threshold is converted before comparing. The link
        // appears only once the notice is taller than that.
        if (height.value > Extension.dpToPx(40)) {
            // The alpha is 0 when showMore is false. Alpha only changes drawing, so the hidden
            // link still takes up its padded space and still accepts clicks that go to
            // expandNotice.
            Text(
                text = stringResource(id = R.string.check_more),
                modifier = Modifier
                    .padding(top = 4.dp)
                    .padding(
                        horizontal = 8.dp,
                        vertical = 4.dp,
                    )
                    .alpha(
                        if (showMore.value) 1f else 0f
                    )
                    .clickable { expandNotice(isExpanded) },
                color = colorResource(id = R.color.neutral_80),
                textDecoration = TextDecoration.Underline,
                style = Extension.h9(NotoSans),
            )
        }
    }
    // The period label is placed relative to the notice box with NoticeBelowConstraint, so it
    // moves down when the box grows.
    Text(
        text = stringResource(id = R.string.select_period),
        modifier = Modifier
            .constrainAs(selectPeriodRef, descriptionRef.NoticeBelowConstraint()),
        color = colorResource(id = R.color.neutral),
        style = Extension.h8(NotoSansMedium),
    )
    // The modifier order defines the regions. The 20dp bottom padding comes before the background
    // and clickable, so that gap is neither tinted nor tappable. The 12dp and 8dp paddings come
    // after clickable, so they lie inside the tap area.
    Row(
        modifier = Modifier
            .constrainAs(dateLabelRef, selectPeriodRef.SelectPeriodBelowConstraint())
            .padding(bottom = 20.dp)
            .background(colorResource(id = R.color.neutral_5))
            .clickable { showDateSheet(showDateBottomSheet) }
            .padding(start = 12.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When selectedDate is null, the row shows the hint string in neutral_60. Once a date is
        // set, it shows that date in the darker neutral colour.
        Text(
            text = selectedDate.value ?: stringResource(
                id = R.string.select_signup_date_hint
            ),
            modifier = Modifier.weight(1f),
            color = selectedDate.value?.let {
                colorResource(id = R.color.neutral)
            } ?: run {
                colorResource(id = R.color.neutral_60)
            },
            style = Extension.h8(NotoSans),
        )
        // The arrow icon is fixed at 24dp, and the text's weight(1f) takes the rest of the row,
        // which pushes the icon to the end.
        Image(
            painter = painterResource(id = R.drawable.icon_24_arrow_down_grey),
            contentDescription = "select sign up date",
            modifier = Modifier
                .size(24.dp)
        )
    }
}

/*
 * Lays out a sign-up form inside a shared ConstraintLayout scope: the activity title, a notice box
 * that renders HTML in a WebView, a period label and a tappable date field. Each element is
 * anchored to the bottom of the one above it. The caller owns every state passed in. This code
 * reads selectedDate, noticeShowMore and noticeHeight to decide what to show, and writes
 * noticeHeight, noticeExpanded and showDateBottomSheet in response to layout and taps.
 */
package com.zenlano.parklane.event.view

import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.channels.Channel

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.ActivitySignUpFormInfo
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension

/**
 * The layout bookkeeping (contentTracker, compositionSource, scope, channel, start, end) and the
 * form's UI state all come from the caller; none of it is created here.
 */
internal class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val activity: ActivitySignUpFormInfo,
    private val noticeModifier: Modifier,
    private val noticeHeight: MutableState<Float>,
    private val noticeShowMore: MutableState<Boolean>,
    private val noticeExpanded: MutableState<Boolean>,
    private val showDateBottomSheet: MutableState<Boolean>,
    private val selectedDate: MutableState<String?>
) {
    /**
     * Each composition rebuilds the whole layout from the current state values and queues the
     * constraint hand-off to run afterwards.
     */
    @Composable
    operator fun invoke() {
        // The value is always Unit, so this write notifies readers such as
        // ConstraintLayoutMeasurePolicy only if the state's equality policy counts an equal value
        // as a change.
        contentTracker.value = Unit
        // Only an Unknown source becomes Content; any other value already recorded is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the scope recorded on the previous run, so the refs and constraints below
        // are built afresh on each composition.
        scope.reset()
        // The four refs come out in declaration order, and each composable below is constrained
        // through one of them.
        val (activityTitle, noticeText, dateTitle, dateSelect) = scope.createRefs()
        val activityName = activity.activityName
        Text(
            text = activityName,
            modifier = with(scope) {
                Modifier.constrainAs(activityTitle) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
            },
            color = colorResource(R.color.neutral),
            textAlign = TextAlign.Start,
            style = Extension.h6(
                NotoSansMedium
            )
        )
        // activity notice box
        Column(
            modifier = with(scope) {
                Modifier
                    .constrainAs(noticeText) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(activityTitle.bottom, 18.dp)
                    }
            }
                .background(colorResource(R.color.white_40))
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // notice title
            Text(
                text = stringResource(R.string.signup_notice_title),
                color = colorResource(R.color.brand_brown),
                style = Extension.h8(
                    NotoSansMedium
                )
            )
            Spacer(Modifier.height(4.dp))
            // Built once per composition and captured by the update lambda below.
            val html = Extension.getHtmlContent(activity.activityNotice, false)
            // factory creates the WebView once, and update loads html into it again whenever it
            // runs. After each layout pass the view's pixel height is written to noticeHeight,
            // which drives the check below.
            AndroidView(
                modifier = noticeModifier.onGloballyPositioned { coordinates ->
                    noticeHeight.value = coordinates.size.height.toFloat()
                },
                factory = { context ->
                    WebView(context).apply {
                        isHorizontalScrollBarEnabled = false
                        isVerticalScrollBarEnabled = false
                    }
                },
                update = {
                    it.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                }
            )
            // noticeHeight is in pixels, so the 40 dp limit goes through Extension.dpToPx before
            // the comparison. The link can appear only after the WebView has reported a taller
            // height.
            if (noticeHeight.value > Extension.dpToPx(40)) {
                // Alpha 0 together with a disabled click keeps the link's space in the layout
                // while it is hidden, so toggling noticeShowMore does not move the content below
                // it. A tap only sets noticeExpanded.
                Text(
                    text = stringResource(R.string.check_more),
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                        .alpha(if (noticeShowMore.value) 1f else 0f)
                        .clickable(
                            enabled = noticeShowMore.value,
                            onClick = {
                                noticeExpanded.value = true
                            }
                        ),
                    color = colorResource(R.color.neutral_80),
                    textDecoration = TextDecoration.Underline,
                    style = Extension.h9(
                        NotoSans
                    )
                )
            }
        }
        // date title
        Text(
            text = stringResource(R.string.select_period),
            modifier = with(scope) {
                // Anchored to the notice box's bottom, so a taller notice pushes this label and
                // the date row further down.
                Modifier.constrainAs(dateTitle) {
                    start.linkTo(parent.start)
                    top.linkTo(noticeText.bottom, 30.dp)
                }
            },
            color = colorResource(R.color.neutral),
            style = Extension.h8(
                NotoSansMedium
            )
        )
        // input box for date select
        Row(
            modifier = with(scope) {
                // Modifier order matters here. The first 20 dp of bottom padding lies outside the
                // grey background and the click area, while the last padding insets the text and
                // arrow inside the tappable box.
                Modifier.constrainAs(dateSelect) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(dateTitle.bottom, 12.dp)
                }
            }
                .padding(bottom = 20.dp)
                .background(colorResource(R.color.neutral_5))
                .clickable(onClick = { showDateBottomSheet.value = true })
                .padding(start = 12.dp, top = 12.dp, end = 8.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // With no date chosen, the hint string is shown instead.
            val date = selectedDate.value ?: run {
                stringResource(R.string.select_signup_date_hint)
            }
            // Weight 1f gives the text all the width left after the 24 dp arrow. The lighter
            // neutral_60 colour marks the hint.
            Text(
                text = date,
                modifier = Modifier.weight(1f),
                color = if (selectedDate.value == null) {
                    colorResource(R.color.neutral_60)
                } else {
                    colorResource(R.color.neutral)
                },
                style = Extension.h8(
                    NotoSans
                )
            )
            Image(
                painter = painterResource(R.drawable.icon_24_arrow_down_grey),
                contentDescription = "select sign up date",
                modifier = Modifier.size(24.dp)
            )
        }
        // Runs only after this composition is applied. It then passes the constraints gathered in
        // scope, together with the current start and end values, to channel through applyTo.
        SideEffect {
            scope.applyTo(channel, start.value, end.value)
        }
    }
}

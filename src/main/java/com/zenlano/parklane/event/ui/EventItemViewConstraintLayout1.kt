/*
 * Emits the children of an event item's ConstraintLayout for one composition pass and then hands
 * the resulting constraints on. Each invoke marks the pass in contentTracker and
 * compositionSource, resets the scope, and creates the references. It then lays out the date time,
 * the rows chosen by sessionSignUpStatusType and an optional checked icon. After composition, a
 * SideEffect runs EventItemViewConstraintLayout1_1, which snapshots the scope's constraints into
 * start and end or sends them through channel. The file-level suppression lets it use constraint
 * layout members that are otherwise not visible here, such as CompositionSource and
 * RawConstraintSet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.event.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.event.enums.SessionSignUpStatusType
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.Balloon
import kotlinx.coroutines.channels.Channel

// Content of the ConstraintLayout inside EventItemView
internal class EventItemViewConstraintLayout1(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val sessionSignUpStatusType: SessionSignUpStatusType,
    val activityDateTime: String,
    val remainingCount: String,
    val signUpEndDateTime: String,
    val balloonBuilder: Balloon.Builder?,
    val isSelected: Boolean,
    val signUpQuantity: String
) {
    /**
     * Being composable, this must run inside a composition; each call rebuilds every reference and
     * constraint from scratch instead of patching the previous pass.
     */
    @Composable
    operator fun invoke() {
        // Rewritten on every pass so anything observing contentTracker is tied to this content
        // run; the Unit value itself carries no data.
        contentTracker.value = Unit
        // Only a pass that still finds the source Unknown claims it as Content; a source already
        // set to something else is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references handed out in the previous pass, so createRefs below starts again
        // from an empty scope instead of adding new references on top of the old ones.
        scope.reset()
        with(scope) {
            // All nine references are created on every pass, even those the current status never
            // constrains, so each name gets the same position in the same order every time.
            val (activityDateTimeText, remainingCountText, divider, signUpEndDateTimeText, signUpFullText, signUpOverLoadText, overBookingTooltipIcon, checkedIcon, overBookingNoticeText) = createRefs()

            // Activity date time
            val activityDateTimeColor = if (sessionSignUpStatusType == SessionSignUpStatusType.AVAILABLE) {
                // Only an AVAILABLE session shows the date time in the neutral color; FULL,
                // OVER_LOAD and any other status use the neutral_60 shade.
                colorResource(R.color.neutral)
            } else {
                colorResource(R.color.neutral_60)
            }
            Text(
                text = activityDateTime,
                modifier = Modifier.constrainAs(activityDateTimeText, ActivityDateTimeTopStart),
                color = activityDateTimeColor,
                style = Extension.h8(NotoSansMedium)
            )

            // Exactly one branch adds rows below the date time; a status outside the three named
            // ones shows only the date time and, if selected, the checked icon.
            when (sessionSignUpStatusType) {
                SessionSignUpStatusType.AVAILABLE -> {
                    // Remaining count
                    Text(
                        text = remainingCount,
                        modifier = Modifier.constrainAs(remainingCountText) {
                            // Each row in this branch hangs 8dp below the one before it: date
                            // time, remaining count, divider, then sign-up end time.
                            top.linkTo(activityDateTimeText.bottom, margin = 8.dp)
                            start.linkTo(parent.start)
                        },
                        color = colorResource(R.color.brand_brown),
                        style = Extension.h9(NotoSans)
                    )

                    // Divider
                    Spacer(
                        modifier = Modifier
                            .constrainAs(divider) {
                                top.linkTo(remainingCountText.bottom, margin = 8.dp)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                // With start and end linked to the parent, fillToConstraints
                                // stretches the 1dp divider across the full width of the layout.
                                width = Dimension.fillToConstraints
                            }
                            .height(1.dp)
                            .background(colorResource(R.color.neutral_10))
                    )

                    // Sign up end date time
                    Text(
                        text = signUpEndDateTime,
                        modifier = Modifier.constrainAs(signUpEndDateTimeText) {
                            top.linkTo(divider.bottom, margin = 8.dp)
                            start.linkTo(parent.start)
                        },
                        color = colorResource(R.color.neutral_80),
                        style = Extension.h10(NotoSansLight)
                    )
                }

                // Replaces the remaining count with a fixed full label, again 8dp below the date
                // time; no divider or end time is shown.
                SessionSignUpStatusType.FULL -> {
                    // Full status
                    Text(
                        text = stringResource(R.string.signup_full),
                        modifier = Modifier.constrainAs(signUpFullText) {
                            top.linkTo(activityDateTimeText.bottom, margin = 8.dp)
                            start.linkTo(parent.start)
                        },
                        color = colorResource(R.color.neutral),
                        style = Extension.h9(NotoSans)
                    )
                }

                // The label and the info icon constrain each other: the label's top and bottom
                // follow the icon, while the icon's start follows the label's end, so the label is
                // vertically centered on the icon that sits after it.
                SessionSignUpStatusType.OVER_LOAD -> {
                    // Overload status
                    Text(
                        text = stringResource(R.string.signup_overload),
                        modifier = Modifier.constrainAs(signUpOverLoadText) {
                            top.linkTo(overBookingTooltipIcon.top)
                            bottom.linkTo(overBookingTooltipIcon.bottom)
                            start.linkTo(parent.start)
                        },
                        color = colorResource(R.color.neutral),
                        style = Extension.h9(NotoSans)
                    )

                    // Remembered inside this branch, so the flag lives only while the item keeps
                    // composing the OVER_LOAD rows; leaving the branch drops it, and it starts
                    // false again.
                    var showBalloon by remember { mutableStateOf(false) }
                    // Info icon for overbooking
                    Image(
                        painter = painterResource(R.drawable.icon_24_info),
                        contentDescription = "overload_info",
                        modifier = Modifier
                            .constrainAs(overBookingTooltipIcon) {
                                // The icon, not the label, sets this row's vertical position: 8dp
                                // below the date time and 8dp after the label.
                                top.linkTo(activityDateTimeText.bottom, margin = 8.dp)
                                start.linkTo(signUpOverLoadText.end, margin = 8.dp)
                            }
                            .clickable { showBalloon = true }
                    )
                    // Over booking notice
                    balloonBuilder?.let { builder ->
                        Balloon(
                            modifier = Modifier.constrainAs(overBookingNoticeText) {
                                // Places the balloon's anchor just under the info icon, aligned
                                // with its start; with a null balloonBuilder none of this is
                                // emitted, and tapping the icon only sets the flag.
                                top.linkTo(overBookingTooltipIcon.bottom)
                                start.linkTo(overBookingTooltipIcon.start)
                            },
                            builder = builder,
                            balloonContent = {
                                Row(
                                    modifier = Modifier
                                        .padding(horizontal = 12.dp, vertical = 12.dp)
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .wrapContentWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {

                                    // weight(1f) gives the sign-up quantity text all the row width
                                    // left after the 12dp padding, so long text wraps within the
                                    // row.
                                    Text(
                                        modifier = Modifier.weight(1f),
                                        text = signUpQuantity,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.W300,
                                        color = colorResource(R.color.neutral_80),
                                        textAlign = TextAlign.Start
                                    )
                                }
                            },
                            content = { balloonWindow ->
                                LaunchedEffect(showBalloon) {
                                    // The effect restarts each time showBalloon changes, and only
                                    // the change to true shows the balloon, aligned below its
                                    // anchor.
                                    if (showBalloon) {
                                        // Resetting the flag on dismiss lets the next tap work:
                                        // otherwise the flag would stay true, a second click would
                                        // not change the effect's key, and the balloon would not
                                        // be shown again.
                                        balloonWindow.setOnBalloonDismissListener { showBalloon = false }
                                        balloonWindow.showAlignBottom()
                                    }
                                }
                            }
                        )
                    }
                }

                else -> {}
            }

            // Checked icon (shown when isSelected is true)
            if (isSelected) {
                // Drawn only for a selected item, at the parent's end, whatever the status.
                Image(
                    painter = painterResource(R.drawable.icon_radio_checked),
                    contentDescription = "checked",
                    modifier = Modifier.constrainAs(checkedIcon) {
                        top.linkTo(activityDateTimeText.top)
                        // The icon spans from the top of the date time to the bottom of the
                        // remaining count, or of the date time when no remaining count is shown.
                        bottom.linkTo(if (sessionSignUpStatusType == SessionSignUpStatusType.AVAILABLE) remainingCountText.bottom else activityDateTimeText.bottom)
                        end.linkTo(parent.end)
                    }
                )
            }
        }
        // SideEffect runs the callback after each successful composition, once the constraints
        // above are in the scope; remember reuses one callback while scope and channel stay the
        // same, and because start and end are not keys, it keeps the holders it first captured.
        SideEffect(remember(scope, channel) { EventItemViewConstraintLayout1_1(scope, start, end, channel) })
    }
}

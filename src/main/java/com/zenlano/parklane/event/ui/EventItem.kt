/*
 * Draws one row of a session sign-up list, with its styling and content chosen by the session's
 * sign-up status and by whether the row is selected. EventItem turns a SessionInfo into display
 * strings and a tooltip balloon configuration, then hands them to EventItemView, which lays the
 * row out in a ConstraintLayout. The parent owns selection: it passes isSelected in and hears
 * about taps through onSelected, which fires only for AVAILABLE sessions. In the OVER_LOAD state
 * an info icon sets a local flag that the Balloon's content lambda reads to show the tooltip once.
 * The previews call EventItemView directly with a null builder, so they show no tooltip.
 */
package com.zenlano.parklane.event.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.SessionInfo
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.event.enums.SessionSignUpStatusType
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder

/**
 * Derives every display string from sessionInfo, through its getters and formatted string
 * resources, so EventItemView only receives ready text plus the raw sessionInfo that it hands back
 * on selection.
 */
@Composable
fun EventItem(
    modifier: Modifier,
    sessionInfo: SessionInfo,
    isSelected: Boolean,
    onSelected: (SessionInfo) -> Unit
) {
    // rememberBalloonBuilder keeps the builder across recompositions, so the configuration is
    // built once per composition instead of on every redraw. The arrow points up, sits at 0.5 of
    // the balloon width and is aligned to the anchor, which matches the showAlignBottom call that
    // places the balloon below the info icon.
    val builder: Balloon.Builder = rememberBalloonBuilder {
        width = BalloonSizeSpec.WRAP
        height = BalloonSizeSpec.WRAP
        cornerRadius = 8f
        setPaddingHorizontal(8)
        setPaddingVertical(6)
        backgroundColor = ResourceUtil.getColor(R.color.neutral)
        setArrowDrawableResource(R.drawable.icon_tooltip_top_arrow)
        arrowSize = Extension.dpToPx(10)
        arrowPosition = 0.5f
        setArrowOrientation(ArrowOrientation.TOP)
        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        setBalloonAnimation(BalloonAnimation.ELASTIC)
    }
    // sessionSignUpStatusType is named in the middle of positional arguments, which Kotlin accepts
    // only because it is still in its declared position. Moving it requires naming the arguments
    // that follow it. The signup_limit text is shown only inside the OVER_LOAD tooltip.
    EventItemView(
        modifier, sessionInfo.getActivityDateTime(),
        stringResource(R.string.remaining_people_count, sessionInfo.sessionRemainingPeopleCount),
        stringResource(R.string.signup_till, sessionInfo.getSignUpEndAtDateTime()),
        sessionInfo, sessionSignUpStatusType = sessionInfo.sessionSignUpStatus,
        stringResource(R.string.signup_limit, sessionInfo.sessionPeopleSignUpQuantity),
        builder,
        isSelected,
    ) { it: SessionInfo ->
        onSelected.invoke(it)
    }
}

/**
 * Apart from the tooltip flag in the OVER_LOAD branch, this function holds no state. Everything it
 * shows comes from its parameters, which is why the previews can drive it with fixed strings.
 */
@Composable
fun EventItemView(
    modifier: Modifier,
    activityDateTime: String,
    remainingCount: String,
    signUpEndDateTime: String,
    sessionInfo: SessionInfo,
    sessionSignUpStatusType: SessionSignUpStatusType,
    signUpQuantity: String,
    balloonBuilder: Balloon.Builder?,
    isSelected: Boolean,
    onSelected: (SessionInfo) -> Unit,
) {
    // The fill depends only on selection, while the border below also depends on status.
    val backgroundColor = when (isSelected) {
        true -> {
            colorResource(R.color.brand_brown_20)
        }

        else -> {
            colorResource(R.color.transparent)
        }
    }
    // Border colour: AVAILABLE and selected gives brand_brown, AVAILABLE and not selected gives
    // neutral_40, and any other status gives neutral_20 whatever isSelected says.
    val strokeColor = when (sessionSignUpStatusType) {
        SessionSignUpStatusType.AVAILABLE -> {
            when (isSelected) {
                true -> {
                    colorResource(R.color.brand_brown)
                }

                else -> {
                    colorResource(R.color.neutral_40)
                }
            }
        }

        else -> {
            colorResource(R.color.neutral_20)
        }
    }
    // Modifier order matters here. Border and background come before padding, so they cover the
    // whole row. The clickable comes after padding, so it reacts only to the inner area and not to
    // the 12dp/16dp padded edge.
    ConstraintLayout(
        modifier
            .border(1.dp, strokeColor)
            .background(backgroundColor)
            .padding(vertical = 12.dp, horizontal = 16.dp)
            .clickable(onClick = {
                // Only sessions that are still open for sign-up can be selected
                if (sessionSignUpStatusType == SessionSignUpStatusType.AVAILABLE) {
                    // The row never changes its own selection. It only reports the session, and
                    // the row is highlighted once the parent passes isSelected back as true.
                    onSelected.invoke(sessionInfo)
                }
            })
    ) {
        // All nine references are created up front, whatever the status. The branches below can
        // then link to one another's references, for example the overload label and its info icon,
        // which reference each other.
        val (
            dateTimeRef,
            remainingCountRef,
            lineDividerRef,
            signUpEndDateTimeRef,
            signUpFullRef,
            signUpOverloadRef,
            signUpOverloadInfoRef,
            selectedRef,
            overloadAnchorRef,
        )
            = createRefs()
        // The date is always shown and is dimmed to neutral_60 for any status other than
        // AVAILABLE.
        Text(
            text = activityDateTime,
            Modifier
                .constrainAs(dateTimeRef) {
                    top.linkTo(parent.top, margin = 4.dp)
                    start.linkTo(parent.start)
                },
            color = if (sessionSignUpStatusType == SessionSignUpStatusType.AVAILABLE) {
                colorResource(R.color.neutral)
            } else {
                colorResource(R.color.neutral_60)
            },
            style = Extension.h8(NotoSansMedium),
        )
        // The status picks the right-hand content and whether the lower divider and deadline lines
        // appear. Statuses not listed fall into the empty else branch and show only the date.
        when (sessionSignUpStatusType) {
            SessionSignUpStatusType.AVAILABLE -> {
                // The remaining count is top-aligned with the date at the right edge. The divider
                // and the checked icon below anchor to its bottom.
                Text(
                    text = remainingCount,
                    Modifier
                        .constrainAs(remainingCountRef) {
                            top.linkTo(dateTimeRef.top)
                            end.linkTo(parent.end, margin = 4.dp)
                        },
                    style = Extension.h9(NotoSans),
                    color = colorResource(R.color.brand_brown),
                )
                // The Spacer acts as a 1dp divider spanning the full width between the parent
                // edges, via fillToConstraints, 12dp below the remaining count. It exists only for
                // AVAILABLE, so the other statuses render as a single line.
                Spacer(
                    modifier = Modifier
                        .constrainAs(lineDividerRef) {
                            top.linkTo(remainingCountRef.bottom, margin = 12.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                        .height(1.dp)
                        .background(color = colorResource(R.color.neutral_10))
                )
                // The sign-up deadline sits 8dp below the divider on the left, sized to its text.
                Text(
                    text = signUpEndDateTime,
                    Modifier
                        .constrainAs(signUpEndDateTimeRef) {
                            top.linkTo(lineDividerRef.bottom, margin = 8.dp)
                            start.linkTo(parent.start)
                            width = Dimension.wrapContent
                        },
                    style = Extension.h10(NotoSansLight),
                    color = colorResource(R.color.neutral_80),
                )
            }

            // FULL puts its label in the same right-hand slot the remaining count uses for
            // AVAILABLE.
            SessionSignUpStatusType.FULL -> {
                Text(
                    text = stringResource(R.string.signup_full),
                    Modifier
                        .constrainAs(signUpFullRef) {
                            top.linkTo(dateTimeRef.top)
                            end.linkTo(parent.end, margin = 4.dp)
                        },
                    style = Extension.h9(NotoSans),
                    color = colorResource(R.color.neutral),
                )
            }

            // The label and the info icon link to each other: label end to icon start, and icon
            // start to label end. The icon's end is pinned to the parent's end, so the pair sits
            // at the right with the label vertically centred on the icon.
            SessionSignUpStatusType.OVER_LOAD -> {
                Text(
                    text = stringResource(R.string.signup_overload),
                    Modifier
                        .constrainAs(signUpOverloadRef) {
                            top.linkTo(signUpOverloadInfoRef.top)
                            end.linkTo(signUpOverloadInfoRef.start, margin = 2.dp)
                            bottom.linkTo(signUpOverloadInfoRef.bottom)
                        },
                    style = Extension.h9(NotoSans),
                    color = colorResource(R.color.neutral),
                )

                // The flag is remembered at this position in the composition. A tap on the icon
                // sets it to true, and the Balloon content lambda resets it once the tooltip is
                // shown.
                val isTooltipShown = remember { mutableStateOf(false) }
                Image(
                    painter = painterResource(R.drawable.icon_24_info),
                    contentDescription = "overload_info",
                    modifier = Modifier
                        .constrainAs(signUpOverloadInfoRef) {
                            // The icon is vertically centred on the date line and pinned 4dp from
                            // the right edge.
                            start.linkTo(signUpOverloadRef.end, margin = 4.dp)
                            top.linkTo(dateTimeRef.top)
                            bottom.linkTo(dateTimeRef.bottom)
                            end.linkTo(parent.end, margin = 4.dp)
                        }
                        .clickable(onClick = { isTooltipShown.value = true })
                )
                // With a null builder, as in every preview, no Balloon is composed. Tapping the
                // icon still sets the flag, but nothing reads it.
                if (balloonBuilder != null) {
                    // The Balloon composable is laid over the icon's horizontal span (start to
                    // end, fillToConstraints) so that the tooltip anchors on the icon.
                    Balloon(
                        modifier = Modifier.constrainAs(overloadAnchorRef) {
                            top.linkTo(signUpOverloadInfoRef.top)
                            start.linkTo(signUpOverloadInfoRef.start)
                            end.linkTo(signUpOverloadInfoRef.end)
                            width = Dimension.fillToConstraints
                            height = Dimension.wrapContent
                        },
                        builder = balloonBuilder,
                        balloonContent = {
                            Text(
                                text = signUpQuantity,
                                color = Color.White,
                                textAlign = TextAlign.Center,
                                style = Extension.h9(NotoSans),
                            )
                        },
                    ) { balloonWindow ->
                        if (isTooltipShown.value) {
                            // Trace of a tap: the flag becomes true, the lambda that reads it
                            // recomposes, the balloon is shown below the anchor, and the flag
                            // returns to false. Without that reset, every later recomposition
                            // would show the tooltip again. The next tap repeats the cycle.
                            balloonWindow.showAlignBottom()
                            isTooltipShown.value = false
                        }
                    }
                }
            }

            else -> {
            }
        }
        // The radio mark goes in the right-hand slot, centred between the date's top and the
        // remaining count's bottom, so it lines up with the count row.
        if (isSelected) {
            Image(
                painter = painterResource(R.drawable.icon_radio_checked),
                contentDescription = "checked",
                modifier = Modifier
                    .constrainAs(selectedRef) {
                        top.linkTo(dateTimeRef.top)
                        bottom.linkTo(remainingCountRef.bottom)
                        end.linkTo(parent.end, margin = 4.dp)
                    }
            )
        }
    }
}

/**
 * The SessionInfo argument is only forwarded to onSelected, which is a no-op here. What is drawn
 * comes from the explicit strings and the separate status argument.
 */
@Preview(showBackground = true)
@Composable
fun EventItemPreview() {
    EventItemView(
        Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
        "2023/11/01 (一) 10:00-12:00",
        stringResource(R.string.remaining_people_count, 8),
        stringResource(R.string.signup_till, "2023/11/01 09:00"),
        SessionInfo(10, "", 1, 10, 10, SessionSignUpStatusType.AVAILABLE, "", "", ""),
        SessionSignUpStatusType.AVAILABLE,
        stringResource(R.string.signup_limit, 10),
        null,
        false,
    ) { }
}

/**
 * Same as the first preview with isSelected true, which shows the brand_brown_20 fill, the
 * brand_brown border and the checked radio icon.
 */
@Preview(showBackground = true)
@Composable
fun EventItemSelectedPreview() {
    EventItemView(
        Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
        "2023/11/01 (一) 10:00-12:00",
        stringResource(R.string.remaining_people_count, 8),
        stringResource(R.string.signup_till, "2023/11/01 09:00"),
        SessionInfo(10, "", 1, 10, 10, SessionSignUpStatusType.AVAILABLE, "", "", ""),
        SessionSignUpStatusType.AVAILABLE,
        stringResource(R.string.signup_limit, 10),
        null,
        true,
    ) { }
}

/**
 * The SessionInfo here still carries AVAILABLE, but the status parameter is FULL and that
 * parameter alone drives the layout, so the row renders as full.
 */
@Preview(showBackground = true)
@Composable
fun EventItemFullPreview() {
    EventItemView(
        Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
        "2023/11/01 (一) 10:00-12:00",
        stringResource(R.string.remaining_people_count, 0),
        stringResource(R.string.signup_till, "2023/11/01 09:00"),
        SessionInfo(10, "", 1, 10, 10, SessionSignUpStatusType.AVAILABLE, "", "", ""),
        SessionSignUpStatusType.FULL,
        stringResource(R.string.signup_limit, 10),
        null,
        false,
    ) { }
}

/**
 * Renders the overload label and info icon, but with a null builder, so tapping the icon shows no
 * tooltip.
 */
@Preview(showBackground = true)
@Composable
fun EventItemOverloadPreview() {
    EventItemView(
        Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
        "2023/11/01 (一) 10:00-12:00",
        stringResource(R.string.remaining_people_count, 0),
        stringResource(R.string.signup_till, "2023/11/01 09:00"),
        SessionInfo(10, "", 1, 10, 10, SessionSignUpStatusType.AVAILABLE, "", "", ""),
        SessionSignUpStatusType.OVER_LOAD,
        stringResource(R.string.signup_limit, 10),
        null,
        false,
    ) { }
}

/*
 * Renders one sign-up record as a ticket card in Jetpack Compose. SignUpInfoTicket turns a
 * SignUpRecordInfo into flags and display strings and passes them to View. View lays out the
 * image, date row, status badge, title, divider and check-in count inside a ConstraintLayout. It
 * adds a write-off code field only for upcoming sessions that are not fully checked in. The code
 * text is hoisted: View only shows writeOffCode and reports edits through onCodeChanged. Each of
 * the two Balloon tooltips keeps a remembered open flag that a click toggles and that the dismiss
 * listener clears.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.api.model.result.SignUpRecordInfo
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.member.signUpRecord.enums.SignUpStatus
import com.zenlano.parklane.util.Extension.autoCloseKeyboard
import com.zenlano.parklane.util.Extension.convertWidthWithRatio
import com.zenlano.parklane.util.Extension.h7
import com.zenlano.parklane.util.Extension.h9
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder

/**
 * Adapts a SignUpRecordInfo to View's plain parameters and holds no state of its own. The card's
 * data comes only from info and the caller's writeOffCode, and every user action goes back out
 * through the passed callbacks.
 */
@Composable
fun SignUpInfoTicket(
    modifier: Modifier,
    info: SignUpRecordInfo,
    writeOffCode: String,
    addToCalendarAction: (String, Long, Long) -> Unit,
    gotoActivityInfo: () -> Unit,
    scanAction: () -> Unit,
    onCodeChanged: (String) -> Unit,
    signUpAction: () -> Unit,
) {
    with(info) {
        // isOver is true for every status except WILL_START_SOON, so finished and cancelled
        // sessions both render as past. isAllCheckIn follows isAllCheckedIn alone.
        // isSignedUp needs at least one checked-in unit.
        View(
            modifier = modifier,
            imgUrl = activityImageUrl,
            startAt = startAt,
            endAt = endAt,
            isOver = customerSessionSignUpStatus != SignUpStatus.WILL_START_SOON,
            status = customerSessionSignUpStatus,
            title = activityName,
            count = stringResource(
                R.string.count_of_amount,
                checkedInQuantity,
                signUpQuantity
            ),
            writeOffCode = writeOffCode,
            isAllCheckIn = isAllCheckedIn,
            isSignedUp = checkedInQuantity > 0,
            lastCheckInAt = checkedInAt,
            onCodeChanged = onCodeChanged,
            scanAction = scanAction,
            addToCalendarAction = addToCalendarAction,
            gotoActivityInfo = gotoActivityInfo,
            signUpAction = signUpAction,
        )
    }
}

/**
 * Preview with fixed values. The overlong title checks the two-line ellipsis. WILL_START_SOON
 * draws no badge, and isAllCheckIn = true hides the code field, so the preview shows the card
 * without either.
 */
@Composable
@Preview(showBackground = true)
fun SignUpInfoTicketPreview() {
    View(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
            .background(colorResource(id = R.color.white), RoundedCornerShape(4.dp))
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp),
        imgUrl = "",
        startAt = "2024/02/21 17:23",
        endAt = "2024/02/21 18:43",
        isOver = false,
        status = SignUpStatus.WILL_START_SOON,
        title = "Activity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity NameActivity Name",
        count = "8/9",
        writeOffCode = "",
        isAllCheckIn = true,
        isSignedUp = true,
        lastCheckInAt = "",
        onCodeChanged = {},
        addToCalendarAction = { _, _, _ -> },
        gotoActivityInfo = {},
        signUpAction = {},
        scanAction = {}
    )
}

/**
 * Draws the card from values that are already derived. status picks the badge; status together
 * with isAllCheckIn decides whether the code field appears; isSignedUp turns the count's tooltip
 * on or off; lastCheckInAt fills that tooltip.
 */
@Composable
fun View(
    modifier: Modifier,
    imgUrl: String,
    startAt: String,
    endAt: String,
    isOver: Boolean,
    status: SignUpStatus,
    title: String,
    count: String,
    writeOffCode: String,
    isAllCheckIn: Boolean,
    isSignedUp: Boolean,
    lastCheckInAt: String?,
    addToCalendarAction: (String, Long, Long) -> Unit,
    gotoActivityInfo: () -> Unit,
    scanAction: () -> Unit,
    onCodeChanged: (String) -> Unit,
    signUpAction: () -> Unit,
) {
    // Kept so the keyboard's Done action can drop focus before signUpAction runs.
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // Canceled tooltips 相關設定
    var showCanceledTooltips by remember {
        mutableStateOf(false)
    }
    // Builder for the cancel badge's tooltip. The dismiss listener resets showCanceledTooltips
    // when the balloon closes by itself, for example on an outside tap. Without it the flag would
    // stay true, and the next tap would flip it to false and call dismiss, so the user would need
    // two taps to reopen.
    val canceledTooltipsBuilder = rememberBalloonBuilder {
        setWidth(BalloonSizeSpec.WRAP)
        setHeight(BalloonSizeSpec.WRAP)
        cornerRadius = 8f
        setPaddingVertical(6)
        setPaddingHorizontal(8)
        setMarginLeft(78)
        setOnBalloonDismissListener { showCanceledTooltips = false }
        setBackgroundColorResource(R.color.neutral)
        // Ratio along the balloon's width, so the arrow sits near its left edge under the badge.
        setArrowPosition(0.08f)
        setArrowOrientation(ArrowOrientation.TOP)
        setArrowDrawableResource(R.drawable.icon_tooltip_top_arrow)
        setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
        setBalloonAnimation(BalloonAnimation.ELASTIC)
    }

    var showCheckedInTooltips by remember {
        mutableStateOf(false)
    }
    // Same setup as the cancel tooltip, for the check-in count at the right side of the card. Its
    // dismiss listener plays the same part for showCheckedInTooltips.
    val checkedInTooltipsBuilder = rememberBalloonBuilder {
        setWidth(BalloonSizeSpec.WRAP)
        setHeight(BalloonSizeSpec.WRAP)
        cornerRadius = 8f
        setPaddingVertical(6)
        setPaddingHorizontal(8)
        setMarginRight(30)
        setOnBalloonDismissListener { showCheckedInTooltips = false }
        setBackgroundColorResource(R.color.neutral)
        // Arrow near the balloon's right edge, matching the count's position at the card's right.
        setArrowPosition(0.91f)
        setArrowOrientation(ArrowOrientation.TOP)
        setArrowDrawableResource(R.drawable.icon_tooltip_top_arrow)
        setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
        setBalloonAnimation(BalloonAnimation.ELASTIC)
    }

    ConstraintLayout(
        modifier = modifier
    )
    {

        val (
            img,
            dateTime,
            tvStatus,
            tvTitle,
            divider,
            tvCount,
            action
        ) = createRefs()

        val bottomBarrier = createBottomBarrier(
            dateTime,
            tvStatus,
        )

        // The code field is linked to this barrier, so it starts 28dp below whichever of title,
        // divider and count reaches lowest. A two-line title therefore pushes the field down.
        val bottomBarrier2 = createBottomBarrier(
            tvTitle,
            divider,
            tvCount,
            margin = 28.dp
        )

        // Pinned to the card's top-start corner and cropped to the computed width. A failed or
        // empty load shows img_empty_l instead.
        AsyncImage(
            model = imgUrl,
            modifier = Modifier.width(convertWidthWithRatio(303, 375f).dp)
                .constrainAs(img) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            contentDescription = null,
            contentScale = ContentScale.Crop,
            error = painterResource(id = R.drawable.img_empty_l)
        )

        // Placed directly under the image. DateTimeHorizontal reports only the two times, and the
        // wrapper adds the title so the caller receives (title, startTime, endTime) in that order.
        DateTimeHorizontal(
            modifier = Modifier.constrainAs(dateTime) {
                top.linkTo(img.bottom)
                start.linkTo(img.start)
            },
            startAt = startAt,
            isOver = isOver,
            endAt = endAt,
            addToCalendarAction = { startTime, endTime ->
                addToCalendarAction(title, startTime, endTime)
            }
        )

        // Only FINISHED and CANCEL draw a badge. Every other status takes the empty branch, so
        // tvStatus is never placed and nothing appears beside the date.
        when (status) {
            SignUpStatus.FINISHED -> {
                Text(
                    modifier = Modifier
                        .constrainAs(tvStatus) {
                            // Linking both top and bottom to the date row centres the badge
                            // vertically on it, while end pins it to the card's right edge.
                            top.linkTo(dateTime.top)
                            bottom.linkTo(dateTime.bottom)
                            end.linkTo(parent.end)
                        }
                        .background(colorResource(id = R.color.neutral_10))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    text = stringResource(R.string.finished),
                    color = colorResource(id = R.color.neutral),
                    style = h9(NotoSans)
                )
            }

            SignUpStatus.CANCEL -> {
                ConstraintLayout(
                    modifier = Modifier
                        .constrainAs(tvStatus) {
                            top.linkTo(dateTime.top)
                            bottom.linkTo(dateTime.bottom)
                            end.linkTo(parent.end)
                        }
                        .background(colorResource(id = R.color.red_20))
                        .padding(start = 6.dp, end = 4.dp)

                ) {
                    // The badge's own click drives the tooltip; the balloon is anchored to the
                    // badge, not to the whole card.
                    Balloon(builder = canceledTooltipsBuilder, balloonContent = cancelTooltipText) { balloonWindow ->
                        Box(
                            modifier = Modifier.clickable {
                                // Flips the flag first and then acts on its new value. A true flag
                                // shows the balloon below the badge; a false one dismisses it.
                                showCanceledTooltips = !showCanceledTooltips
                                if (showCanceledTooltips) {
                                    balloonWindow.showAlignBottom()
                                } else {
                                    balloonWindow.dismiss()
                                }
                            }
                        ) {
                            Text(
                                text = stringResource(R.string.canceled),
                                color = colorResource(id = R.color.red),
                                style = h9(NotoSans)
                            )
                        }
                    }
                }
            }

            else -> {
            }
        }

        // Fills the space from the card's start to the divider and is centred vertically on it.
        // Long titles stop at two lines with an ellipsis.
        Text(
            modifier = Modifier
                .constrainAs(tvTitle) {
                    top.linkTo(divider.top)
                    bottom.linkTo(divider.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(divider.start)
                    width = Dimension.fillToConstraints
                }
                .pointerInput(Unit) {
                    // Any tap on the title opens the activity's info through gotoActivityInfo.
                    detectTapGestures(
                        onTap = {
                            gotoActivityInfo()
                        }
                    )
                },
            text = title,
            color = colorResource(id = R.color.neutral),
            style = h7(NotoSansMedium),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        // One-dp vertical line left of the count. It stretches from the bottom of the date row to
        // the bottom of the count, so its height follows the count block.
        Box(
            modifier = Modifier
                .width(1.dp)
                .constrainAs(divider) {
                    top.linkTo(dateTime.bottom)
                    bottom.linkTo(tvCount.bottom)
                    end.linkTo(tvCount.start)
                    height = Dimension.fillToConstraints
                }
                .background(colorResource(id = R.color.neutral_10)),
        )

        // Right-aligned and top-aligned with the divider. Its padding keeps the count text off the
        // line.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(tvCount) {
                    top.linkTo(divider.top)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 4.dp)
        ) {
            // A null lastCheckInAt shows as empty text inside the balloon, which keeps a width:
            // the balloon refuses a zero-wide card.
            Balloon(
                builder = checkedInTooltipsBuilder,
                balloonContent = {
                    Text(text = lastCheckInAt.orEmpty(), modifier = Modifier.widthIn(min = 1.dp))
                }
            ) { balloonWindow ->
                Text(
                    modifier = Modifier.clickable(enabled = isSignedUp) {
                        showCheckedInTooltips = !showCheckedInTooltips
                        if (showCheckedInTooltips) {
                            // Same toggle as the cancel badge: a true flag opens the balloon below
                            // the count, a false one closes it.
                            balloonWindow.showAlignBottom()
                        } else {
                            balloonWindow.dismiss()
                        }
                    },
                    text = count
                )
            }
        }

        // The code field appears only for sessions that have not started yet and are not fully
        // checked in. The field stays while some sign-ups remain unchecked.
        if (status == SignUpStatus.WILL_START_SOON && !isAllCheckIn) {
            // Spans the full width below bottomBarrier2, because both start and end are linked to
            // the parent and the width fills the constraints.
            ConstraintLayout(
                modifier = Modifier
                    .constrainAs(action) {
                        top.linkTo(bottomBarrier2)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .autoCloseKeyboard()
            ) {
                // A controlled field: it shows writeOffCode, so typed text appears only if the
                // caller feeds onCodeChanged back into that value. Done clears focus first, which
                // closes the keyboard, and then calls signUpAction. The trailing search icon calls
                // scanAction and does not submit.
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = writeOffCode,
                    onValueChange = onCodeChanged,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager.clearFocus()
                        signUpAction()
                    }),
                    trailingIcon = {
                        IconButton(onClick = scanAction) {
                            Icon(imageVector = Icons.Default.Search, contentDescription = null)
                        }
                    }
                )
            }
        }

    }
}

/*
 * Draws one sign-up record as a ticket card: a cropped event image, a date row, a status badge,
 * the title, a check-in count column and, while the event is about to start and check-ins remain,
 * a code-entry block. Everything shown comes from the parameters, and every user action goes back
 * through the callbacks. The only local state is two remembered flags, one for each Balloon
 * tooltip. One outer ConstraintLayout places the parts, and two bottom barriers let the title and
 * the code block follow whichever neighbour ends lower.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.member.signUpRecord.enums.SignUpStatus
import com.zenlano.parklane.util.Extension
import com.skydoves.balloon.Balloon

/**
 * Stateless apart from the two tooltip flags, so the caller owns writeOffCode and must pass back
 * the value it receives in onCodeChanged. The title, the scan button and the sign-up button call
 * gotoActivityInfo, scanAction and signUpAction directly. The calendar action is reached through
 * DateTimeHorizontal with the title added.
 */
@Composable
fun View(
    /**
     * 活動圖片URL
     */
    imgUrl: String,
    /**
     * 顯示活動開始日期
     */
    startAt: String,
    /**
     * 顯示活動結束日期
     */
    endAt: String,
    /**
     * 活動是否結束了
     */
    isOver: Boolean,
    /**
     * 帶入活動時間開放加入行事曆的action
     */
    addToCalendarAction: (String, String, String) -> Unit,
    /**
     * 活動標題
     */
    title: String,
    /**
     * 顯示報名的狀態
     */
    status: SignUpStatus,
    /**
     * 前往指定活動的活動資訊
     */
    gotoActivityInfo: () -> Unit,
    /**
     * 是否已經全部完成打卡
     */
    isAllCheckIn: Boolean,
    /**
     * 取消報名tooltip的builder
     */
    canceledTooltipsBuilder: Balloon.Builder,
    /**
     * 目前打卡次數
     */
    count: String,
    /**
     * 是否已報名
     */
    isSignedUp: Boolean,
    /**
     * 最後一次打卡時間
     */
    lastCheckInAt: String,
    /**
     * 打卡tooltip的builder
     */
    checkedInTooltipsBuilder: Balloon.Builder,
    focusManager: FocusManager,

    /**
     * 兌換代碼
     */
    writeOffCode: String,
    /**
     * 打開掃描器
     */
    scanAction: () -> Unit,
    /**
     * 更新了目前的code
     */
    onCodeChanged: (String) -> Unit,
    /**
     * 兌換action
     */
    signUpAction: () -> Unit
) {
    // Remembered for as long as View stays in composition, so repeated taps cannot stack balloons;
    // the flag goes back to false when View leaves composition.
    var showCanceledTooltips by remember {
        mutableStateOf(false)
    }
    var showCheckedInTooltips by remember {
        mutableStateOf(false)
    }

    ConstraintLayout(
        modifier = Modifier.fillMaxWidth(),
    ) {

        // Destructuring createRefs here yields seven references, and each one is handed to a
        // single constrainAs call below.
        val (photo_rectangle, date_time, status_text, title_text,
            divide_block,
            checkInCount,
            write_off_block
        ) = createRefs()

        // The barrier lies at the lower of the date row and the status badge. The title links to
        // it, so it sits under the badge when one is drawn and under the date row when none is.
        val status_bottom = createBottomBarrier(date_time, status_text)

        // A second barrier 28dp under the lowest of the title, the divider and the count column.
        // The code block hangs from it, so it clears whichever of them is taller.
        val write_off_height = createBottomBarrier(
            title_text,
            divide_block,
            checkInCount,
            margin = 28.dp
        )

        //    photo background
        AsyncImage(
            modifier = Modifier
                .height(Extension.convertWidthWithRatio(303, 375f))
                .constrainAs(photo_rectangle) {
                    // Pinned to the top and to both sides of the parent. ContentScale.Crop fills
                    // that box, and img_empty_l is drawn if the image fails to load.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            model = imgUrl,
            contentScale = ContentScale.Crop,
            error = painterResource(id = R.drawable.img_empty_l),
            contentDescription = null
        )

        // DateTimeHorizontal reports two strings, and this adapter appends the title. The caller's
        // addToCalendarAction therefore receives (start, end, title) in that order.
        DateTimeHorizontal(
            modifier = Modifier
                .constrainAs(date_time) {
                    top.linkTo(photo_rectangle.bottom, margin = 16.dp)
                    start.linkTo(parent.start, margin = 24.dp)
                },
            startAt, endAt, isOver, addToCalendarAction = { start, end ->
                addToCalendarAction(start, end, title)
            })

        /**
         * 分類報名的狀態
         */
        when (status) {
//        已結束
            SignUpStatus.FINISHED -> {
                // The finished badge is plain text on a neutral_10 background and has no tap
                // handling.
                Text(
                    modifier = Modifier
                        .constrainAs(status_text) {
                            top.linkTo(date_time.bottom, margin = 8.dp)
                            start.linkTo(parent.start, margin = 24.dp)
                        }
                        .background(
                            color = colorResource(id = R.color.neutral_10),
                        )
                        .padding(
                            horizontal = 6.dp,
                            vertical = 2.dp,
                        ),
                    text = stringResource(id = R.string.finished),
                    color = colorResource(id = R.color.neutral),
                    style = Extension.h9(NotoSans),
                )
            }
            // The cancelled badge wraps its text in a nested ConstraintLayout with red_20
            // background and uneven horizontal padding. The text inside is centred and opens a
            // tooltip on tap.
            SignUpStatus.CANCEL -> {
                ConstraintLayout(
                    modifier = Modifier
                        .constrainAs(status_text) {
                            top.linkTo(date_time.bottom, margin = 8.dp)
                            start.linkTo(parent.start, margin = 24.dp)
                        }
                        .background(
                            color = colorResource(id = R.color.red_20),
                        )
                        .padding(
                            start = 6.dp,
                            end = 4.dp,
                        )
                ) {
                    val canceled_text = createRef()
                    // Read during composition because a Balloon needs an Android View.
                    // showAlignBottom anchors it to this hosting view, not to the badge text.
                    val view = LocalView.current
                    Text(
                        modifier = Modifier
                            .constrainAs(canceled_text) {
                                centerTo(parent)
                            }
                            .pointerInput(Unit) {
                                detectTapGestures(onTap = {
                                    // only one tooltip at a time; reset once it is dismissed
                                    if (!showCanceledTooltips) {
                                        showCanceledTooltips = true
                                        // Each accepted tap builds a fresh Balloon from the shared
                                        // builder. Its dismiss listener is what lowers the flag
                                        // again, so a balloon that never dismisses blocks later
                                        // taps.
                                        canceledTooltipsBuilder.build().apply {
                                            setOnBalloonDismissListener {
                                                showCanceledTooltips = false
                                            }
                                        }.showAlignBottom(view)
                                    }
                                })
                            },
                        text = stringResource(id = R.string.canceled),
                        color = colorResource(id = R.color.neutral),
                        style = Extension.h9(NotoSans),
                    )
                }
            }
            else -> {}
        }

        Text(modifier = Modifier
            .constrainAs(title_text) {
                // The 8dp gap applies only for FINISHED or CANCEL, the two cases that draw a
                // badge. Other statuses put the title right against the barrier, which then
                // matches the date row.
                top.linkTo(
                    status_bottom,
                    margin = if (status == SignUpStatus.FINISHED || status == SignUpStatus.CANCEL) 8.dp else 0.dp
                )
                start.linkTo(parent.start, margin = 24.dp)
                // The title ends 16dp before the divider and takes all the width in between,
                // wrapping to at most two lines before ellipsizing.
                end.linkTo(divide_block.start, margin = 16.dp)
                width = Dimension.fillToConstraints
            }
            .pointerInput(gotoActivityInfo) {
                // onTap fires when the finger is released after a tap, so scrolling does not
                // navigate.
                detectTapGestures(
                    onTap = {
                        gotoActivityInfo()
                    })
            }, text = title, color = colorResource(
            R.color.neutral
        ), overflow = TextOverflow.Ellipsis, maxLines = 2, style = Extension.h7(NotoSansMedium))

        // A 1dp vertical rule. It starts 16dp under the date row and stretches down to the bottom
        // of the count column, on that column's left edge.
        Box(
            modifier = Modifier
                .width(1.dp)
                .constrainAs(divide_block) {
                    top.linkTo(date_time.bottom, margin = 16.dp)
                    bottom.linkTo(checkInCount.bottom)
                    end.linkTo(checkInCount.start)
                    height = Dimension.fillToConstraints
                    // Uses the same test as the code block below, so the rule shows exactly when
                    // that block does. Invisible keeps the rule in the layout, so the title's end
                    // anchor and the write-off barrier still resolve when it is hidden.
                    visibility = if (status == SignUpStatus.WILL_START_SOON && !isAllCheckIn) {
                        androidx.constraintlayout.compose.Visibility.Visible
                    } else {
                        androidx.constraintlayout.compose.Visibility.Invisible
                    }
                }
                .background(colorResource(id = R.color.neutral_10))
        )

        // The count column shares the divider's top and sits 24dp from the right edge. Its width,
        // plus 4dp padding on each side, sets where the divider and therefore the title end.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(checkInCount) {
                    top.linkTo(divide_block.top)
                    end.linkTo(parent.end, margin = 24.dp)
                }
                .padding(horizontal = 4.dp)
        ) {
            // Both texts are centred horizontally in the column, so the shorter line sits under
            // the middle of the longer one.
            val (count_text, last_check_in_text) = createRefs()
            val view = LocalView.current
            Text(
                modifier = Modifier.constrainAs(count_text) {
                    top.linkTo(parent.top)
                    centerHorizontallyTo(parent)
                },
                text = stringResource(R.string.check_in_count, count),
                color = colorResource(R.color.neutral),
                style = Extension.h7(NotoSansMedium),
            )

            // Without a sign-up only the count is shown. The last check-in line, with its own
            // tooltip flag and builder, is added only when isSignedUp is true.
            if (isSignedUp) {
                Text(
                    modifier = Modifier
                        .constrainAs(last_check_in_text) {
                            top.linkTo(count_text.bottom, margin = 4.dp)
                            centerHorizontallyTo(parent)
                        }
                        .pointerInput(Unit) {
                            detectTapGestures(onTap = {
                                // only one tooltip at a time; reset once it is dismissed
                                if (!showCheckedInTooltips) {
                                    showCheckedInTooltips = true
                                    checkedInTooltipsBuilder.build().apply {
                                        setOnBalloonDismissListener {
                                            showCheckedInTooltips = false
                                        }
                                    }.showAlignBottom(view)
                                }
                            })
                        },
                    text = lastCheckInAt,
                    color = colorResource(R.color.neutral),
                    style = Extension.h9(NotoSans),
                )
            }
        }

//    write off block setting

        if (status == SignUpStatus.WILL_START_SOON && !isAllCheckIn) {
            // with(Extension) brings autoCloseKeyboard into scope so it can be chained on the
            // modifier. The block spans the full card width under the write-off barrier.
            ConstraintLayout(
                with(Extension) {
                    Modifier
                        .constrainAs(write_off_block) {
                            top.linkTo(write_off_height)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        }
                        .autoCloseKeyboard()
                }
            ) {
                val (code_input, scan_button, sign_up_button) = createRefs()
                // A controlled single-line field: it shows writeOffCode and forwards each edit to
                // onCodeChanged, so typing changes nothing until the caller recomposes with the
                // new value. The Done key only clears focus and does not submit.
                OutlinedTextField(
                    modifier = Modifier.constrainAs(code_input) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start, margin = 24.dp)
                        end.linkTo(scan_button.start, margin = 8.dp)
                        width = Dimension.fillToConstraints
                    },
                    value = writeOffCode,
                    onValueChange = { changedCode ->
                        onCodeChanged(changedCode)
                    },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                )
                // Centred vertically on the input, 24dp from the right, with the input ending 8dp
                // to its left. It clears focus from the field before calling scanAction.
                TextButton(
                    modifier = Modifier.constrainAs(scan_button) {
                        top.linkTo(code_input.top)
                        bottom.linkTo(code_input.bottom)
                        end.linkTo(parent.end, margin = 24.dp)
                    },
                    onClick = {
                        focusManager.clearFocus()
                        scanAction()
                    }
                ) {
                    Text(text = stringResource(id = R.string.scan))
                }
                // Runs the width of the card under the input with a 12dp gap and 24dp side
                // margins. Like the scan button, it clears focus before calling signUpAction.
                Button(
                    modifier = Modifier.constrainAs(sign_up_button) {
                        top.linkTo(code_input.bottom, margin = 12.dp)
                        start.linkTo(parent.start, margin = 24.dp)
                        end.linkTo(parent.end, margin = 24.dp)
                        width = Dimension.fillToConstraints
                    },
                    onClick = {
                        focusManager.clearFocus()
                        signUpAction()
                    }
                ) {
                    Text(text = stringResource(id = R.string.sign_up))
                }
            }
        }
    }

}

/*
 * Draws a coupon screen's bottom action area inside a ConstraintLayout scope that the caller owns:
 * an optional points-cost line, an owned-points line, a quantity stepper, and a full-width action
 * button. All state comes from the caller. The stepper writes back into count and the button
 * writes into showConfirmBottomSheet, while flags such as canMinus, canAdd, btnEnable and isLogin
 * are only read here. Each invoke pass writes contentTracker, records the scope's helper hash,
 * resets the scope, lays out the children, and then compares hashes to report any helper change.
 * The layout stacks upward from the button at the bottom: the stepper and the owned-points line
 * sit above it, and the cost line sits above the owned-points line.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.login.view.LoginActivity
import com.zenlano.parklane.util.Extension

/**
 * Holds its inputs as private fields so that invoke can be a composable with no arguments; the
 * State values are read inside invoke, so changes to them recompose this content.
 */
@Suppress("IfThenToElvis", "FunctionName")
public class CouponInfoButtonContent(contentTracker: MutableState<Unit>, scope: ConstraintLayoutScope, onHelpersChanged: (() -> Unit), btnBgColor: Color, isLogin: State<Boolean>, activity: CouponInfoActivity, gotoLogin: ManagedActivityResultLauncher<Intent, ActivityResult>, showPoint: MutableState<Boolean>, isFree: MutableState<Boolean>, pointAmount: MutableIntState, userPointAmount: MutableIntState, iconMinus: Int, iconAdd: Int, canMinus: MutableState<Boolean>, count: MutableIntState, canAdd: MutableState<Boolean>, btnEnable: MutableState<Boolean>, showConfirmBottomSheet: MutableState<Boolean>, btnText: MutableState<String>, exchangeEndDate: MutableState<String>) {
/**
 * Assigned Unit at the start of every invoke pass, before the scope is reset.
 */
private val contentTracker: MutableState<Unit> = contentTracker

private val scope: ConstraintLayoutScope = scope

/**
 * Passed to SideEffect only when the scope's helpers hash changes during a pass.
 */
private val onHelpersChanged: () -> Unit = onHelpersChanged

private val btnBgColor: Color = btnBgColor

private val isLogin: State<Boolean> = isLogin

private val activity: CouponInfoActivity = activity

private val gotoLogin: ManagedActivityResultLauncher<Intent, ActivityResult> = gotoLogin

private val showPoint: MutableState<Boolean> = showPoint

private val isFree: MutableState<Boolean> = isFree

/**
 * Compared with userPointAmount in invoke; when this value is larger, part of the cost text turns
 * red.
 */
private val pointAmount: MutableIntState = pointAmount

private val userPointAmount: MutableIntState = userPointAmount

/**
 * Drawable resource ids handed straight to painterResource for the stepper buttons.
 */
private val iconMinus: Int = iconMinus

private val iconAdd: Int = iconAdd

private val canMinus: MutableState<Boolean> = canMinus

/**
 * The only value the stepper changes; invoke never clamps it, because bounds come only from
 * canMinus and canAdd being checked at tap time.
 */
private val count: MutableIntState = count

private val canAdd: MutableState<Boolean> = canAdd

/**
 * Gates the whole button tap handler; when false, taps do nothing regardless of login state.
 */
private val btnEnable: MutableState<Boolean> = btnEnable

private val showConfirmBottomSheet: MutableState<Boolean> = showConfirmBottomSheet

private val btnText: MutableState<String> = btnText

/**
 * A blank value hides the second line of the button.
 */
private val exchangeEndDate: MutableState<String> = exchangeEndDate

@Composable
public operator fun invoke() {
        contentTracker.value = Unit
        // Captured before reset so that the check at the end can see helpers added or removed in
        // this pass.
        val helpersHashCode = scope.helpersHashCode
        // Clears the refs and helpers from the previous pass so that createRefs starts fresh.
        scope.reset()
        with(scope) {
        // When showPoint is false, only btnBackground is constrained and the other three refs stay
        // unused.
        val (havePoints, pointRow, pointBackground, btnBackground) = createRefs()
        if (showPoint.value) {
            Row(
                modifier = Modifier.constrainAs(pointRow) {
                    start.linkTo(parent.start)
                    // The free case has no owned-points line, so the cost line centres on the
                    // stepper; the paid case stacks it above the owned-points text.
                    if (isFree.value) {
                        centerVerticallyTo(pointBackground)
                    } else {
                        bottom.linkTo(havePoints.top)
                    }
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The point icon and its spacer appear only when points are charged.
                if (!isFree.value) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_20_point),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Text(
                    text = if (isFree.value) {
                        buildAnnotatedString {
                            withStyle(SpanStyle(color = colorResource(id = R.color.red))) {
                                append(stringResource(R.string.exchange_for_free))
                            }
                        }
                    } else if (pointAmount.intValue > userPointAmount.intValue) {
                        // Amounts of 1000 or more go through Extension.thousands; for example 999
                        // shows as "999", while 1000 is passed to the helper.
                        val str = stringResource(
                            id = R.string.use_points,
                            if (pointAmount.intValue >= 1000) Extension.thousands(pointAmount.intValue)
                            else pointAmount.intValue.toString()
                        )
                        buildAnnotatedString {
                            // Characters at indices 0 and 1 of the formatted string stay neutral
                            // and everything from index 2 onward is red, so the split depends on
                            // the wording of R.string.use_points.
                            val strFirst = str.substring(0..1)
                            val strSecond = str.substring(startIndex = 2)
                            withStyle(SpanStyle(color = colorResource(id = R.color.neutral))) {
                                append(strFirst)
                            }
                            withStyle(SpanStyle(color = colorResource(id = R.color.red))) {
                                append(strSecond)
                            }
                        }
                    } else {
                        // Reached when the cost does not exceed the balance, including equality: a
                        // cost of 500 against a balance of 500 renders fully neutral.
                        buildAnnotatedString {
                            val str = stringResource(
                                id = R.string.use_points,
                                if (pointAmount.intValue >= 1000) Extension.thousands(pointAmount.intValue)
                                else pointAmount.intValue.toString()
                            )
                            withStyle(
                                SpanStyle(
                                    color = colorResource(id = R.color.neutral)
                                )
                            ) {
                                append(str)
                            }
                        }
                    },
                    style = Extension.h8(NotoSans)
                )
            }

            // Shown only when points are charged, which keeps a target for pointRow's bottom link
            // in that case.
            if (!isFree.value) {
                Text(
                    text = stringResource(
                        R.string.have_points,
                        if (userPointAmount.intValue >= 1000) Extension.thousands(userPointAmount.intValue)
                        else userPointAmount.intValue.toString()
                    ),
                    modifier = Modifier.constrainAs(havePoints) {
                        start.linkTo(parent.start)
                        bottom.linkTo(btnBackground.top)
                    },
                    color = colorResource(R.color.neutral_60),
                    style = Extension.h10(NotoSansLight)
                )
            }

            Row(
                modifier = Modifier
                    .constrainAs(pointBackground) {
                        // The stepper is pinned to the right edge, directly above the button.
                        end.linkTo(parent.end)
                        bottom.linkTo(btnBackground.top)
                    }
                    .background(colorResource(R.color.neutral_5)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(iconMinus),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(8.dp)
                        .clickable(
                            onClick = {
                                if (canMinus.value) {
                                    // Decrements only if canMinus is true at the moment of the
                                    // tap; the caller must update canMinus for the bound to hold.
                                    count.intValue--
                                }
                            }
                        )
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = count.intValue.toString(),
                    color = colorResource(R.color.neutral),
                    style = Extension.h7(NotoSans)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                    painter = painterResource(iconAdd),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(8.dp)
                        .clickable(
                            onClick = {
                                if (canAdd.value) {
                                    // Increments only if canAdd is true at tap time; no upper
                                    // limit is enforced here.
                                    count.intValue++
                                }
                            }
                        )
                )
            }
        }

        // The button spans the parent's full width at the bottom, and every other element is
        // positioned relative to it.
        Column(
            modifier = Modifier
                .constrainAs(btnBackground) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .background(btnBgColor)
                .padding(vertical = 6.dp)
                .pointerInput(Unit) {
                    detectTapGestures {
                        if (btnEnable.value) {
                            // Logged-in users get the confirm sheet; other users are sent to
                            // LoginActivity through the result launcher, so the outcome comes back
                            // to that launcher's callback.
                            if (isLogin.value) {
                                showConfirmBottomSheet.value = true
                            } else {
                                gotoLogin.launch(Intent(activity, LoginActivity::class.java))
                            }
                        }
                    }
                },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = btnText.value,
                color = colorResource(id = R.color.white),
                style = Extension.h8(NotoSans)
            )
            // Empty and whitespace-only dates both hide this line.
            if (exchangeEndDate.value.isNotBlank()) {
                Text(
                    text = exchangeEndDate.value,
                    color = colorResource(id = R.color.white_60),
                    style = Extension.h10(NotoSansLight)
                )
            }
        }

        }
        // Helpers added or removed during this pass must be reported to the layout.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs the callback only after this composition is applied; when the hash
            // is unchanged, no callback is scheduled.
            SideEffect(onHelpersChanged)
        }
    }
}

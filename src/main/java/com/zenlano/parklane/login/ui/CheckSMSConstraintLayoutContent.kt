/*
 * Builds the SMS code entry screen inside a ConstraintLayout scope and then hands the resulting
 * constraints to the layout. The constructor only keeps references to state holders and callbacks
 * owned by the caller, so writes made here to otpValue, isFocus and isError are seen wherever
 * those same states are read. Each run of invoke clears the scope, lays out a background, a back
 * arrow, a title, a subtitle with the masked number, the code field, an optional error line, a
 * resend link and a help link, and ties taps to the supplied callbacks. After composition a
 * SideEffect snapshots the scope's container, which seeds the start and end sets the first time
 * and feeds the channel afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension

import kotlin.math.roundToInt

import kotlinx.coroutines.channels.Channel

internal class CheckSMSConstraintLayoutContent(contentTracker: MutableState<Unit>, compositionSource: Ref<CompositionSource>, scope: ConstraintLayoutScope, channel: Channel<RawConstraintSet?>, start: MutableState<RawConstraintSet?>, end: MutableState<RawConstraintSet?>, backAction: Function0<Unit>, mobile: String, offsetX: Animatable<Float, AnimationVector1D>, focusRequester: FocusRequester, focusManager: FocusManager, captchaError: ApiException?, resendTextColor: Int, resendAction: Function0<Unit>, resendText: String, helpAction: Function0<Unit>, otpValue: MutableState<String>, isFocus: MutableState<Boolean>, clearCaptchaError: Function0<Unit>, isError: MutableState<Boolean>, sec: MutableIntState) {
    val contentTracker: MutableState<Unit> = contentTracker
    val compositionSource: Ref<CompositionSource> = compositionSource
    val scope: ConstraintLayoutScope = scope
    val channel: Channel<RawConstraintSet?> = channel
    val start: MutableState<RawConstraintSet?> = start
    val end: MutableState<RawConstraintSet?> = end
    val backAction: Function0<Unit> = backAction
    val mobile: String = mobile
    val offsetX: Animatable<Float, AnimationVector1D> = offsetX
    val focusRequester: FocusRequester = focusRequester
    val focusManager: FocusManager = focusManager
    val captchaError: ApiException? = captchaError
    val resendTextColor: Int = resendTextColor
    val resendAction: Function0<Unit> = resendAction
    val resendText: String = resendText
    val helpAction: Function0<Unit> = helpAction
    val otpValue: MutableState<String> = otpValue
    val isFocus: MutableState<Boolean> = isFocus
    val clearCaptchaError: Function0<Unit> = clearCaptchaError
    val isError: MutableState<Boolean> = isError
    val sec: MutableIntState = sec

    @Composable
    operator fun invoke() {
        // The tracker holds no data; only the write on each invoke matters.
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already recorded by someone else is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the refs and constraints of the previous pass, so the nine refs below and the
        // container cloned in the SideEffect describe only this pass.
        scope.reset()
        with(scope) {
            with(Extension) {
                val refs = createRefs()
                val bgRef = refs.component1()
                val backRef = refs.component2()
                val titleRef = refs.component3()
                val subtitleRef = refs.component4()
                val mobileRef = refs.component5()
                val otpRef = refs.component6()
                val errorRef = refs.component7()
                val resendRef = refs.component8()
                val helpRef = refs.component9()
                Image(painter = painterResource(id = R.drawable.img_bg_shadow_a), contentDescription = null, modifier = Modifier.fillMaxWidth().constrainAs(bgRef) { top.linkTo(parent.top) }, contentScale = ContentScale.Crop)
                // The click is added after the 8dp padding, so the padded area around the arrow
                // also triggers backAction.
                Image(painter = painterResource(id = R.drawable.icon_24_arrow_left_grey), contentDescription = null, modifier = Modifier.constrainAs(backRef) { top.linkTo(parent.top); start.linkTo(parent.start) }.padding(all = 8.dp).clickable { backAction() })
                Text(text = stringResource(id = R.string.plz_fill_otp), modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth().constrainAs(titleRef) { top.linkTo(backRef.bottom) }, color = colorResource(id = R.color.neutral), style = NotoSansMedium.h6())
                Text(text = stringResource(id = R.string.send_check_code_to), modifier = Modifier.constrainAs(subtitleRef) { top.linkTo(titleRef.bottom); start.linkTo(titleRef.start) }, color = colorResource(id = R.color.neutral_80), style = NotoSans.h8())
                // Shares the subtitle's top anchor and starts at the subtitle's end, so the two
                // read as one line.
                Text(text = mobile.toMobileSensitiveStyle(), modifier = Modifier.constrainAs(mobileRef) { top.linkTo(titleRef.bottom); start.linkTo(subtitleRef.end) }, color = colorResource(id = R.color.brand_brown), style = NotoSans.h8())
                val otpModifier: Modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth().constrainAs(otpRef) { top.linkTo(subtitleRef.bottom) }
                // Returns true, which consumes the event, only for Backspace on an empty value;
                // for example Backspace on "12" returns false and the field deletes a digit as
                // usual.
                val onKeyEvent: Modifier = otpModifier.onKeyEvent { event ->
                    event.key == Key.Backspace && otpValue.value.isEmpty()
                }
                // The offset reads offsetX.value during composition, so the field recomposes as
                // the animation moves; a value of 12.6 rounds to 13 and becomes 13.dp.
                BasicTextField(
                    value = otpValue.value,
                    onValueChange = { otpValue.value = it },
                    modifier = onKeyEvent.offset(x = offsetX.value.roundToInt().dp).focusRequester(focusRequester),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager.clearFocus()
                        isFocus.value = false
                    }),
                    decorationBox = { innerTextField ->
                        Box(
                            modifier = Modifier.clickable {
                                // The error is cleared before focus is requested, so the field
                                // regains focus with no error shown.
                                clearCaptchaError()
                                isError.value = false
                                isFocus.value = true
                                focusRequester.requestFocus()
                            }
                        ) {
                            innerTextField()
                        }
                    }
                )
                // The message needs both flags: when isError is true but captchaError is null,
                // nothing is drawn and errorRef gets no constraints.
                if (isError.value) {
                    if (captchaError != null) {
                        Text(text = stringResource(id = R.string.captcha_code_error_or_expired), modifier = Modifier.constrainAs(errorRef) { top.linkTo(otpRef.bottom); start.linkTo(otpRef.start) }, color = colorResource(id = R.color.red), style = NotoSans.h10())
                    }
                }
                // Shares the error text's top anchor but aligns to the field's end, so both can
                // sit under the field side by side.
                Text(text = resendText, modifier = Modifier.constrainAs(resendRef) { top.linkTo(otpRef.bottom); end.linkTo(otpRef.end) }.clickable {
                    // Resending is only possible once the countdown has run out
                    if (sec.intValue <= 0) {
                        // For example, with sec at 3 a tap does nothing, while at 0 or below it
                        // calls resendAction.
                        resendAction()
                    }
                }, color = colorResource(id = resendTextColor), textDecoration = TextDecoration.Underline, style = NotoSans.h8())
                // Pinned to the parent's bottom and centred, independent of the other refs.
                Text(text = stringResource(id = R.string.need_some_help), modifier = Modifier.constrainAs(helpRef) { bottom.linkTo(parent.bottom); centerHorizontallyTo(parent) }.clickable { helpAction() }, color = colorResource(id = R.color.neutral_80), textDecoration = TextDecoration.Underline, style = NotoSans.h8())
            }
        }
        // The first constraint set becomes both ends; later ones are sent to the layout for animation
        SideEffect {
            // Cloning keeps the stored set from changing when the next invoke resets the scope.
            val set = RawConstraintSet(scope.containerObject.clone())
            // If either end is still missing, both are set to the same snapshot, so the first
            // layout has no difference to animate.
            if (start.value == null || end.value == null) {
                start.value = set
                end.value = start.value
            } else {
                // trySend returns at once, as a SideEffect cannot suspend; its result is not
                // checked.
                channel.trySend(set)
            }
        }
    }
}

/*
 * Renders the one-time-code entry step of the login flow as a Compose screen and reads the code
 * from an incoming SMS. CheckSMS keeps the typed code, a 60-second resend countdown, a focus flag
 * and an error flag in remembered state. A six-character value is passed to checkAction, while a
 * non-null captchaError raises the error flag, which shakes the field and turns the digits red
 * until the next edit. A broadcast receiver built from an activity-result launcher is registered
 * while the screen is composed. The launcher's result text goes through parseOneTimeCode, and a
 * code it returns fills the field, which then follows the same submit path as typing.
 */
package com.zenlano.parklane.login.ui

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.Extension.toMobileSensitiveStyle

import kotlinx.coroutines.delay

import kotlin.math.roundToInt

/**
 * The screen shows mobile through toMobileSensitiveStyle. A null captchaError means no server-side
 * error, checkAction receives exactly six characters, and clearCaptchaError runs when an underline
 * cell is tapped.
 */
@Composable
fun CheckSMS(
    mobile: String,
    captchaError: ApiException? = null,
    backAction: () -> Unit,
    resendAction: () -> Unit,
    helpAction: () -> Unit,
    clearCaptchaError: () -> Unit,
    checkAction: (otp: String) -> Unit
) {
    val context = LocalContext.current
    // isFocus does not follow real focus; it is set by hand wherever focus is requested or
    // cleared, and it only drives the underline colours.
    var isFocus by remember { mutableStateOf(value = false) }
    val focusRequester = FocusRequester()

    // Keyed on Unit, so it runs once each time the screen enters composition: it focuses the field
    // and marks the underlines active.
    LaunchedEffect(key1 = Unit) {
        focusRequester.requestFocus()
        isFocus = true
    }

    val focusManager = LocalFocusManager.current
    var otpValue by remember { mutableStateOf("") }

    // The countdown starts at 60 and is only decremented, so resend unlocks once, after about 60
    // one-second ticks.
    var sec by remember { mutableIntStateOf(60) }
    // Restarts on every change of sec, so one tick per run
    LaunchedEffect(key1 = sec) {
        // At 0 the effect does nothing, so sec stays 0 and no further run follows.
        if (sec > 0) {
            delay(timeMillis = 1000)
            sec--
        }
    }
    // The label and its colour both switch at sec == 0, for example from the resend_otp_with_sec
    // text with 60 to plain resend_otp.
    val resendText = if (sec == 0) stringResource(R.string.resend_otp)
    else stringResource(R.string.resend_otp_with_sec, sec)
    val resendTextColor = if (sec == 0) R.color.neutral_80 else R.color.neutral_40

    // The error flag only goes from false to true here; captchaError returning to null does not
    // clear it, and only a change of otpValue does.
    var isError by remember { mutableStateOf(value = false) }
    LaunchedEffect(key1 = captchaError) {
        if (isError.not()) isError = captchaError != null
    }
    // The shake offset is a float that is rounded and applied as dp on the field.
    val offsetX = remember { Animatable(initialValue = 0f) }
    val errorShaking = 5f
    // Keyed on isError, so the shake runs once for each false-to-true change: two swings between
    // +5 and -5 on a very stiff spring, then a default spring back to 0.
    LaunchedEffect(key1 = isError) {
        if (isError) {
            repeat(times = 2) {
                offsetX.animateTo(targetValue = errorShaking, animationSpec = spring(stiffness = 100000f))
                offsetX.animateTo(targetValue = -errorShaking, animationSpec = spring(stiffness = 100000f))
            }
            offsetX.animateTo(targetValue = 0f)
        }
    }
    // Runs on every change of otpValue, including an SMS auto-fill. While an error shows, the
    // first change only clears the flag and never submits. For example, with "123456" marked
    // wrong, deleting one digit clears the error, and typing a sixth digit again submits.
    LaunchedEffect(key1 = otpValue) {
        if (isError) {
            isError = false
        } else if (otpValue.length == 6) {
            focusManager.clearFocus()
            isFocus = false
            checkAction(otpValue)
        }
    }

    // Only RESULT_OK with non-null data is used; the message comes from EXTRA_SMS_MESSAGE, and a
    // null parse leaves the typed value untouched.
    val smsVerifyLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { data ->
                    val message: String? = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    val otp = parseOneTimeCode(message)
                    if (otp != null) otpValue = otp
                }
            }
        }

    // 取得 OTP 驗證 SMS, 需要先呼叫
    SmsRetriever.getClient(context).startSmsUserConsent(null)
    // Keyed on context, so a new context unregisters the old receiver in onDispose and registers a
    // fresh one. SEND_PERMISSION limits which senders can deliver the broadcast.
    DisposableEffect(key1 = context) {
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        val smsVerificationReceiver = SmsVerificationReceiver(smsVerifyLauncher)

        // From API 33 the overload with an export flag is used; RECEIVER_EXPORTED lets the
        // broadcast arrive from another app's process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                smsVerificationReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                smsVerificationReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null
            )
        }

        onDispose { context.unregisterReceiver(smsVerificationReceiver) }
    }

    ConstraintLayout(
        modifier = Extension.autoCloseKeyboard(Modifier.fillMaxSize())
    ) {
        val (
            background, backArrow, title, subtitle, phone,
            otp, error, resend, help
        ) = createRefs()

        // Negative margins stretch the background past the parent: 98dp above the top and 170dp
        // below the bottom, since -(602 - 432) = -170.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(ref = background) {
                    top.linkTo(anchor = parent.top, margin = (-98).dp)
                    bottom.linkTo(anchor = parent.bottom, margin = (-(602 - 432)).dp)
                    start.linkTo(anchor = parent.start)
                },
            painter = painterResource(id = R.drawable.img_bg_shadow_a),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

        Image(
            modifier = Modifier
                .constrainAs(ref = backArrow) {
                    top.linkTo(anchor = parent.top, margin = 12.dp)
                    start.linkTo(anchor = parent.start, margin = 4.dp)
                }
                .padding(all = 8.dp)
                .clickable { backAction() },
            painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
            contentDescription = null
        )

        Text(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(ref = title) {
                    top.linkTo(anchor = backArrow.bottom, margin = 12.dp)
                    start.linkTo(anchor = parent.start, margin = 4.dp)
                },
            text = stringResource(id = R.string.plz_fill_otp),
            color = colorResource(id = R.color.neutral),
            style = Extension.h6(NotoSansMedium)
        )

        Text(
            modifier = Modifier.constrainAs(ref = subtitle) {
                top.linkTo(anchor = title.bottom, margin = 12.dp)
                start.linkTo(anchor = parent.start, margin = 4.dp)
            },
            text = stringResource(id = R.string.send_check_code_to),
            color = colorResource(id = R.color.neutral_80),
            style = Extension.h8(NotoSans)
        )

        // Shares the subtitle's top anchor and starts at its end, so the masked number reads on
        // the same line as the subtitle.
        Text(
            modifier = Modifier.constrainAs(ref = phone) {
                top.linkTo(anchor = title.bottom, margin = 12.dp)
                start.linkTo(anchor = subtitle.end, margin = 4.dp)
            },
            text = mobile.toMobileSensitiveStyle(),
            color = colorResource(id = R.color.brand_brown),
            style = Extension.h8(NotoSans)
        )

        // The decorationBox never calls its inner text field, so the editable text itself is not
        // drawn and only the six custom cells show. onValueChange drops a whole edit that would
        // exceed six characters and keeps the previous value.
        BasicTextField(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(ref = otp) {
                    top.linkTo(anchor = subtitle.bottom, margin = 32.dp)
                    start.linkTo(anchor = parent.start, margin = 4.dp)
                }
                .onKeyEvent { keyEvent ->
                    when (keyEvent.key) {
                        // On an empty value, Backspace is consumed by returning true; every other
                        // key, and Backspace with text, returns false so the field handles it.
                        Key.Backspace -> {
                            otpValue.isEmpty()
                        }
                        else -> {
                            false
                        }
                    }
                }
                .offset(x = offsetX.value.roundToInt().dp)
                .focusRequester(focusRequester = focusRequester),
            value = otpValue,
            onValueChange = { otp ->
                if (otp.length <= 6) otpValue = otp
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
                isFocus = false
            }),
            decorationBox = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Six equal-weight cells with a 20dp gap after each one except the last.
                    repeat(times = 6) { idx ->
                        Column(
                            modifier = Modifier
                                .weight(weight = 1f)
                                .padding(end = if (idx < 5) 20.dp else 0.dp)
                                .padding(bottom = 8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Cell idx shows the character at idx, or nothing past the end; with
                            // "123", cells 0 to 2 show 1, 2, 3 and cells 3 to 5 are blank.
                            val otpChar = when (idx < otpValue.length) {
                                true -> otpValue[idx].toString()
                                else -> ""
                            }

                            val otpColor = when (isError) {
                                true -> R.color.red
                                else -> R.color.neutral
                            }
                            val cursorColor = when (isError) {
                                true -> R.color.red
                                else -> R.color.neutral
                            }
                            Text(
                                text = otpChar,
                                style = Extension.h5(NotoSans),
                                color = colorResource(id = otpColor)
                            )
                            val lineHeight = 1.dp
                            // While focused, the cell at idx == otpValue.length, the next free
                            // slot, takes cursorColor and the rest take otpColor. With six
                            // characters no cell matches. When not focused, every underline is
                            // neutral_40.
                            val lineColor = when {
                                isFocus -> {
                                    when (idx == otpValue.length) {
                                        true -> colorResource(id = cursorColor)
                                        else -> colorResource(id = otpColor)
                                    }
                                }
                                else -> colorResource(id = R.color.neutral_40)
                            }
                            // Tapping any underline clears the external error through the
                            // callback, refocuses the field and marks it focused again.
                            Spacer(
                                Modifier
                                    .fillMaxWidth()
                                    .height(height = lineHeight)
                                    .background(
                                        color = lineColor
                                    )
                                    .clickable {
                                        clearCaptchaError()
                                        focusRequester.requestFocus()
                                        isFocus = true
                                    }
                            )
                        }
                    }
                }
            }
        )

        // The message needs both the local flag and a non-null captchaError, so it hides as soon
        // as either is cleared.
        if (isError && captchaError != null) Text(
            modifier = Modifier.constrainAs(ref = error) {
                top.linkTo(anchor = otp.bottom, margin = 6.dp)
                start.linkTo(anchor = parent.start, margin = 4.dp)
            },
            text = stringResource(id = R.string.captcha_code_error_or_expired),
            color = colorResource(id = R.color.red),
            style = Extension.h10(NotoSans)
        )

        // The tap runs resendAction only when sec is 0; it is a no-op during the countdown.
        Text(
            modifier = Modifier
                .constrainAs(ref = resend) {
                    top.linkTo(anchor = otp.bottom, margin = 20.dp)
                    start.linkTo(anchor = parent.start, margin = 4.dp)
                }
                .clickable { resendAction.takeUnless { sec > 0 }?.invoke() },
            text = resendText,
            color = colorResource(id = resendTextColor),
            style = Extension.h8(NotoSans),
            textDecoration = TextDecoration.Underline
        )
        // Pinned to the bottom-end corner, independent of the form above.
        Text(
            modifier = Modifier
                .constrainAs(ref = help) {
                    bottom.linkTo(anchor = parent.bottom, margin = 20.dp)
                    end.linkTo(anchor = parent.end, margin = 4.dp)
                }
                .clickable { helpAction() },
            text = stringResource(id = R.string.need_some_help),
            color = colorResource(id = R.color.neutral_80),
            style = Extension.h8(NotoSans),
            textDecoration = TextDecoration.Underline
        )
    }
}

/**
 * Returns null for a null or empty message, or one without the marker substring. Otherwise it
 * returns the six characters at indices 15 through 20. A message shorter than 21 characters makes
 * substring throw, and that case is logged and yields null. The slice is not checked for digits.
 */
fun parseOneTimeCode(message: String?) = when {
    message.isNullOrEmpty() -> null
    "勤美" in message -> {
        try {
            message.substring(
                startIndex = 15,
                endIndex = 21
            )
        } catch (e: Exception) {
            Log.d("pkl", "請檢查otp簡訊格式")
            null
        }
    }
    else -> null
}

/**
 * A preview with a fixed ten-digit number and no-op callbacks; captchaError keeps its null
 * default, so the error state is not shown.
 */
@Preview(showBackground = true)
@Composable
fun CheckSMSPreview() {
    CheckSMS(
        "0900000000",
        backAction = {},
        resendAction = {},
        helpAction = {},
        clearCaptchaError = {},
        checkAction = {}
    )
}

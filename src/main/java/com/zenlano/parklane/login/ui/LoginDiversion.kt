/*
 * Shows a login entry screen that collects a phone number and hands it to nextStepAction. The
 * screen swallows system back, focuses the phone field on first composition and filters each edit
 * through Extension.replaceInputText. The controls are stacked bottom-up inside a
 * ConstraintLayout: the policy row is pinned to the bottom and each element above links to the top
 * of the one below. Three remembered states are shared between the text field's change handler and
 * the button's click handler: the text, a validity flag and the error message. The background
 * image shrinks to sit above the keyboard by imeHeight while the keyboard is open.
 */
package com.zenlano.parklane.login.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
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
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.util.ResourceUtil
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.IconBtnRounded
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.base.ui.SensitiveDataVisualTransformation
import com.zenlano.parklane.util.Extension

@Composable
fun LoginDiversion(
    imeHeight: Int,
    closeAction: () -> Unit,
    openPrivacyPolicyAction: () -> Unit,
    nextStepAction: (phone: String) -> Unit,
) {
    // An enabled handler with an empty body consumes the system back press, so the close button is
    // the only way this screen calls closeAction.
    BackHandler(true) {
        //do nothing
    }

    val focusRequester = FocusRequester()
    // Keyed on Unit, so focus is requested once when the screen first enters composition, not on
    // every recomposition; the requester is attached to the phone field's modifier.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    val focusManager = LocalFocusManager.current

    // The validity flag is false only after a failed button press; editing the text resets it to
    // true in every branch of the change handler.
    val phoneStr = remember { mutableStateOf("") }
    val isPhoneRegex = remember { mutableStateOf(true) }
    val errorStr = remember { mutableStateOf("") }
    // Drives the background's bottom constraint, so the image resizes when the keyboard opens or
    // closes.
    val isKeyboardOpen by Extension.keyboardAsState()

    // Short screens get the compact artwork and a smaller top margin
    val bgImg = if (Extension.screenHeight < 769) {
        painterResource(R.drawable.img_login_s)
    } else {
        painterResource(R.drawable.img_login)
    }

    // Uses the same threshold as the artwork choice; a screen height of 700 gives a 32.dp top
    // margin, and 800 gives 70.dp.
    val imgMarginTop = if (Extension.screenHeight < 769) {
        32.dp
    } else {
        70.dp
    }

    ConstraintLayout(
        modifier = Extension
            .autoCloseKeyboard(Modifier.fillMaxSize())
    ) {

        val (close, bg, startNow, phoneNumber, inputError, nextStep, agreePolicy) = createRefs()


        Image(bgImg, null,
            modifier = Modifier.constrainAs(bg) {
                // With the keyboard open and imeHeight of 300, the bottom edge links 300.dp above
                // the parent bottom, so the cropped image fills only the area above the keyboard.
                if (isKeyboardOpen) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom, imeHeight.dp)
                } else {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            contentScale = ContentScale.Crop,
        )

        // The top padding of the status bar height keeps the button below the system bar.
        IconBtnRounded(
            Modifier
                .padding(top = Extension.statusBarHeight)
                .constrainAs(close) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            R.drawable.icon_40_close
        ) {
            closeAction.invoke()

        }

        // Anchored only by its bottom edge, 16.dp above the phone field; imgMarginTop is applied
        // as padding and is not linked to the parent.
        Text(
            stringResource(R.string.start_now),
            modifier = Modifier
                .padding(start = 20.dp, top = imgMarginTop, end = 20.dp)
                .constrainAs(startNow){
                    bottom.linkTo(phoneNumber.top, 16.dp)
                },
            colorResource(R.color.neutral), style = Extension.h6(NotoSansMedium)
        )

        ParklaneInputTextField(
            Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(phoneNumber) {
                    // While the flag is true the field sits above the next-step button; after a
                    // failed check it links to the error text, which is then placed between the
                    // field and the button.
                    bottom.linkTo(nextStep.top, 8.dp)
                    bottom.linkTo(if (isPhoneRegex.value) nextStep.top else inputError.top)
                }
                .focusRequester(focusRequester), // 绑定焦点对象
            phoneStr.value, 10, null, null, SensitiveDataVisualTransformation(),
            stringResource(R.string.plz_enter_phone), null, !isPhoneRegex.value,
            KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            KeyboardActions(onDone = {
                Extension.closeKeyboard(focusManager)
            }),
            {
                // The filtered value, not the raw input, is stored and passed to the regex check.
                val filterStr = Extension.replaceInputText(it)
                phoneStr.value = filterStr
                isPhoneRegex.value = Extension.phoneRegex(filterStr).run {
                    if (!this) return@run true
                    if (filterStr.isEmpty())return@run true
                    return@run this
                }
            }
        )
        // The error text is composed only while the flag is false, so the inputError reference has
        // no composable the rest of the time.
        if (!isPhoneRegex.value) {
            Text(
                errorStr.value,
                modifier = Modifier
                    .constrainAs(inputError) {
                        bottom.linkTo(nextStep.top, 8.dp)
                    },
                colorResource(R.color.red), style = Extension.h10(NotoSans)
            )
        }
        // Enabled only for exactly 10 non-blank characters; with 9 digits the button is disabled
        // and the click handler cannot run.
        ParklanePrimaryBtn(
            stringResource(R.string.next_step),
            Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(nextStep) {
                    bottom.linkTo(agreePolicy.top, 16.dp)
                },
            enable = phoneStr.value.isNotBlank() && phoneStr.value.length == 10,
            onClickAction = {
                Extension.closeKeyboard(focusManager)
                if (phoneStr.value.isNotBlank()) {
                    // When the regex fails, the flag and the message are set and the handler
                    // returns early, so nextStepAction is not called; on success the flag is
                    // cleared before the number is passed on.
                    if (!Extension.phoneRegex(phoneStr.value)) {
                        isPhoneRegex.value = false
                        errorStr.value =
                            ResourceUtil.getString(R.string.incorrect_phone_number_format)
                        return@ParklanePrimaryBtn
                    }
                    isPhoneRegex.value = true
                    nextStepAction.invoke(phoneStr.value)
                }
            }
        )
        // Pinned 20.dp above the bottom and centred horizontally; it is the base of the bottom-up
        // chain of the other controls.
        Row(
            modifier = Modifier
                .wrapContentSize()
                .constrainAs(agreePolicy) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom, 20.dp)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top

        ) {
            Text(
                stringResource(R.string.next_step_agree_policy),
                modifier = Modifier
                    .wrapContentSize(),
                colorResource(R.color.neutral_80), style = Extension.h9(NotoSans)
            )

            // Only this underlined part is clickable, and it calls openPrivacyPolicyAction.
            Text(
                stringResource(R.string.next_step_agree_policy_underline),
                modifier = Modifier
                    .wrapContentSize()
                    .clickable {
                        openPrivacyPolicyAction.invoke()
                    },
                colorResource(R.color.neutral_80), style = Extension.h9(NotoSans),
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

/**
 * An imeHeight of 0 and no-op callbacks render the layout without a keyboard or any navigation.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun Preview() {
    LoginDiversion(0, {}, {}, {})

}

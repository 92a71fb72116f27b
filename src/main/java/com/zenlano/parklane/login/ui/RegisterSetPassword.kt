/*
 * Builds the password step of registration as one Compose screen, laid out with ConstraintLayout:
 * a new-password field, a confirmation field and a completion button. Each field keeps its own
 * remembered text, a plain-text visibility flag and an error flag with a message. The eye icon
 * toggles masking, and focusing a field clears that field's error. Tapping the button closes the
 * keyboard, then checks in order that the password is not empty, matches the format via
 * inputValidate, and equals the confirmation. It either shows one error or passes both strings to
 * registerAction; isLineUser changes only the title and button wording.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.Extension.autoCloseKeyboard

/**
 * Entry point of the step. backAction runs when the arrow is tapped, and registerAction receives
 * the new password and its confirmation only after every check passes, so both arguments are then
 * equal.
 */
@Composable
fun RegisterSetPassword(
    isLineUser: Boolean,
    backAction: () -> Unit,
    registerAction: (String, String) -> Unit
) {
    // 場景
    ConstraintLayout(
        Modifier
            .fillMaxSize()
            .autoCloseKeyboard()
    ) {
        // 約束參考
        val (imgBg, imgBack, txtHint, txtNewKep, txtKeyPlaceHolder,
            inputKey, errKep, txtNewKepAgain, inputKepAg,
            errKepAg, btnComplete
        ) = createRefs()

        // 設定焦點物件
        val focusRequester = FocusRequester()
        // 使用 LaunchedEffect 處理焦點
        LaunchedEffect(Unit) {
            // LaunchedEffect(Unit) runs once when the screen enters composition, after the
            // focusRequester modifier is attached to the first field, so the new-password field is
            // focused and the keyboard can open as the screen appears.
            focusRequester.requestFocus()
        }

        // 鍵盤對象
        val focusManager = LocalFocusManager.current
        // 新密碼 - 輸入值
        var inputNewKepWord by remember { mutableStateOf("") }
        // 新密碼 - 是否顯示明文
        var showNewKepWordVisual by remember { mutableStateOf(false) }
        // The open-eye icon means the text is currently shown in plain form, and the closed eye
        // means it is masked; the icon follows the same flag that picks the visual transformation
        // below.
        val newKepWordIcon = if (showNewKepWordVisual) {
            R.drawable.icon_24_eye_open
        } else {
            R.drawable.icon_24_eye_close
        }

        // 新密碼正確 flag
        var isNewKepWordCorrect by remember { mutableStateOf(true) }
        // 新密碼錯誤訊息
        var errMsgNewKepWord by remember { mutableStateOf("") }

        // 再確認密碼 - 輸入值
        var inputKepAgWord by remember { mutableStateOf("") }
        // 再確認密碼 - 是否顯示明文
        var showKepAgWordVisual by remember { mutableStateOf(false) }
        // Same icon rule as the new-password field, driven by its own flag, so each field can be
        // revealed independently.
        val kepAgWordIcon = if (showKepAgWordVisual) {
            R.drawable.icon_24_eye_open
        } else {
            R.drawable.icon_24_eye_close
        }

        // 再確認密碼正確 flag
        var isKepAgWordCorrect by remember { mutableStateOf(true) }
        // 再確認密碼錯誤訊息
        var errMsgKepAgWord by remember { mutableStateOf("") }

        // 背景圖片
        Image(
            painter = painterResource(id = R.drawable.img_bg_shadow_a),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(imgBg) {
                    // Pinned to the top and both sides with fillMaxWidth, so the background spans
                    // the full width and ContentScale.Crop fills it without distortion.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )

        // 返回箭頭
        Image(
            painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(imgBack) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .padding(8.dp)
                .clickable {
                    // Only reports the tap; leaving the screen is up to the caller.
                    backAction()
                }
        )

        // 提示訊息
        Text(
            text = stringResource(
                if (isLineUser) {
                    // LINE users get a different title from regular registration; the same flag
                    // also picks the button text below.
                    R.string.register_set_password_title_for_line_user
                } else {
                    R.string.register_set_password_title
                }
            ),
            color = colorResource(R.color.neutral),
            modifier = Modifier
                .constrainAs(txtHint) {
                    // The title is chained under the back arrow, and later labels and fields are
                    // chained under it, so moving the arrow shifts the whole column.
                    top.linkTo(imgBack.bottom, margin = 16.dp)
                    start.linkTo(parent.start, margin = 20.dp)
                },
            style = Extension.h6(NotoSansMedium)
        )

        // 密碼
        Text(
            text = stringResource(R.string.new_password),
            color = colorResource(R.color.neutral_80),
            modifier = Modifier
                .constrainAs(txtNewKep) {
                    top.linkTo(txtHint.bottom, margin = 24.dp)
                    start.linkTo(parent.start, margin = 20.dp)
                },
            style = Extension.h9(NotoSans)
        )

        // 密碼提示
        Text(
            text = stringResource(R.string.password_format),
            color = colorResource(R.color.neutral_80),
            modifier = Modifier
                .constrainAs(txtKeyPlaceHolder) {
                    // Linking both top and bottom to the label centers this format hint vertically
                    // on the label's row, 4dp after its end.
                    top.linkTo(txtNewKep.top)
                    bottom.linkTo(txtNewKep.bottom)
                    start.linkTo(txtNewKep.end, margin = 4.dp)
                },
            style = Extension.h9(NotoSans)
        )

        // 密碼輸入欄
        ParklaneInputTextField(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(inputKey) {
                    // The field starts at the parent's start, and its horizontal padding plus
                    // fillMaxWidth give the 20dp side gaps that the labels get from their margins.
                    top.linkTo(txtNewKep.bottom, margin = 8.dp)
                    start.linkTo(parent.start)
                }
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // 取得焦點時清除錯誤提示
                    if (it.isFocused) {
                        // Errors are cleared when the user returns to the field, not while typing,
                        // so a message stays visible until the field is tapped again.
                        isNewKepWordCorrect = true
                        errMsgNewKepWord = ""
                    }
                },
            value = inputNewKepWord,
            maxLength = 12,
            trailingIconRes = newKepWordIcon,
            onTrailingIconClick = { showNewKepWordVisual = !showNewKepWordVisual },
            visualTransformation = if (showNewKepWordVisual) {
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            },
            hint = stringResource(R.string.plz_enter_password),
            isError = !isNewKepWordCorrect,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            onValueChange = { inputNewKepWord = it }
        )

        // 錯誤訊息
        if (!isNewKepWordCorrect) {
            // The error text is composed only while the flag is false. The confirmation label is
            // linked to the field's bottom, not to this text, so the message appears in the 32dp
            // gap without moving the fields below.
            Text(
                text = errMsgNewKepWord,
                color = colorResource(R.color.red),
                modifier = Modifier
                    .constrainAs(errKep) {
                        top.linkTo(inputKey.bottom, margin = 4.dp)
                        start.linkTo(parent.start, margin = 20.dp)
                    },
                style = Extension.h10(NotoSans)
            )
        }

        // 再確認密碼
        Text(
            text = stringResource(R.string.new_password_again),
            color = colorResource(R.color.neutral_80),
            modifier = Modifier
                .constrainAs(txtNewKepAgain) {
                    // A 32dp margin leaves room for the optional error line under the first field.
                    top.linkTo(inputKey.bottom, margin = 32.dp)
                    start.linkTo(parent.start, margin = 20.dp)
                },
            style = Extension.h9(NotoSans)
        )

        // 密碼輸入欄
        ParklaneInputTextField(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(inputKepAg) {
                    top.linkTo(txtNewKepAgain.bottom, margin = 8.dp)
                    start.linkTo(parent.start)
                }
                .onFocusChanged {
                    // 取得焦點時清除錯誤提示
                    if (it.isFocused) {
                        // Same focus rule as the first field: refocusing the confirmation field
                        // hides its mismatch message.
                        isKepAgWordCorrect = true
                        errMsgKepAgWord = ""
                    }
                },
            value = inputKepAgWord,
            maxLength = 12,
            trailingIconRes = kepAgWordIcon,
            onTrailingIconClick = { showKepAgWordVisual = !showKepAgWordVisual },
            visualTransformation = if (showKepAgWordVisual) {
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            },
            hint = stringResource(R.string.plz_new_password_again),
            isError = !isKepAgWordCorrect,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            onValueChange = { inputKepAgWord = it }
        )

        // 錯誤訊息
        if (!isKepAgWordCorrect) {
            Text(
                text = errMsgKepAgWord,
                color = colorResource(R.color.red),
                modifier = Modifier
                    .constrainAs(errKepAg) {
                        top.linkTo(inputKepAg.bottom, margin = 4.dp)
                        start.linkTo(parent.start, margin = 20.dp)
                    },
                style = Extension.h10(NotoSans)
            )
        }

        // 完成按鈕
        ParklanePrimaryBtn(
            btnText = stringResource(
                if (isLineUser) {
                    R.string.complete
                } else {
                    R.string.complete_register
                }
            ),
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = Extension.getNavigationBarHeight()
                )
                .fillMaxWidth()
                .constrainAs(btnComplete) {
                    // The button is anchored only to the parent's bottom. Its bottom padding comes
                    // from Extension.getNavigationBarHeight(), and its start is not linked.
                    bottom.linkTo(parent.bottom)
                },
            enable = true,
            onClickAction = {
                // 輸入法自動收合
                focusManager.clearFocus()
                when {
                    // Focus was cleared just above, so the focus handlers cannot reset the error
                    // set here until the user taps a field. Branches are tried in order and only
                    // the first match applies. For example, an empty new password with a different
                    // confirmation shows only the empty-input error on the first field. Earlier
                    // error flags are not reset here.
                    inputNewKepWord.isEmpty() -> {
                        isNewKepWordCorrect = false
                        errMsgNewKepWord = Extension.getString(R.string.account_no_data_explain)
                    }

                    // Reached only with a non-empty password. A format failure is shown on the
                    // new-password field, not the confirmation field.
                    !inputValidate(inputNewKepWord).result -> {
                        isNewKepWordCorrect = false
                        errMsgNewKepWord = Extension.getString(R.string.provide_password_format)
                    }

                    // 檢查新密碼與再確認密碼是否一致
                    inputKepAgWord != inputNewKepWord -> {
                        // The mismatch is reported on the confirmation field. For example,
                        // "abc12345" against "abc1234" fails here even though the first one passed
                        // the format check.
                        isKepAgWordCorrect = false
                        errMsgKepAgWord =
                            Extension.getString(R.string.explain_two_passwords_inconsistent)
                    }

                    else -> registerAction(inputNewKepWord, inputKepAgWord)
                }
            }
        )
    }
}

/** 密碼格式檢查，規則同 Extension.checkPwdIsRegex；result 為是否符合 */
class InputValidate(val result: Boolean)

/**
 * Wraps the isRegex result of Extension.checkPwdIsRegex in an InputValidate. The screen calls it
 * only after the empty check, so it never receives an empty string from the button.
 */
fun inputValidate(pwd: String) = InputValidate(Extension.checkPwdIsRegex(pwd).isRegex)

@Preview(showBackground = true)
@Composable
fun ForceUpdatePasswordPreview() {
    /**
     * Preview of the LINE-user variant, with no-op callbacks, showing the LINE title and the plain
     * completion text.
     */
    RegisterSetPassword(
        isLineUser = true,
        backAction = {},
        registerAction = { _, _ -> }
    )
}

@Preview(showBackground = true)
@Composable
fun ResetPasswordOnSitePreview() {
    // Preview of the regular variant, showing the default title and the complete-registration
    // button text.
    RegisterSetPassword(
        isLineUser = false,
        backAction = {},
        registerAction = { _, _ -> }
    )
}

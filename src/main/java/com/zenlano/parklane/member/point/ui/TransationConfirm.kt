package com.zenlano.parklane.member.point.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Visibility
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiException
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.Extension.autoCloseKeyboard

/**
 * Confirmation step for a point transfer: shows the target and amount, collects a password and
 * passes it to transferAction. A non-null apiException puts its message into the error text.
 */
@Composable
fun TransactionConfirm(
    quantity: Long,
    mobile: String,
    name: String,
    apiException: ApiException? = null,
    backAction: () -> Unit,
    transferAction: (String) -> Unit
) {
    val keyboardVisible by Extension.keyboardAsState()

    // The bottom padding is the navigation bar height only while the keyboard is hidden, so the
    // confirm button sits above the bar; with the keyboard up the padding is zero.
    val safePadding: Dp = if (keyboardVisible) {
        0.dp
    } else {
        Extension.getNavigationBarHeight()
    }

    ConstraintLayout(
        modifier = Modifier
            .padding(bottom = safePadding)
            .fillMaxSize()
            .autoCloseKeyboard()
    ) {
        val focusManager = LocalFocusManager.current

        // Recreated on every composition; focus is only requested once on first entry
        val focusRequester = FocusRequester()

        // Keyed on Unit, so the password field takes focus once on entry and not on later
        // recompositions.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

        val text = remember {
            mutableStateOf("")
        }

        val visual = remember {
            mutableStateOf(false)
        }

        val icon = if (visual.value) {
            R.drawable.icon_24_eye_open
        } else {
            R.drawable.icon_24_eye_close
        }

        val focus = remember {
            mutableStateOf(true)
        }

        val error = remember {
            mutableStateOf("")
        }

        // Reruns only when a different apiException is passed; null leaves the current focus and
        // error state as it is.
        LaunchedEffect(key1 = apiException) {
            if (apiException != null) {
                focus.value = true
                error.value = apiException.errorMessageTw
            }
        }

        // passwordIcon is the ref for the error text, not an icon.
        val (title, nameTitle, password, passwordIcon, confirm) = createRefs()
        // The barrier follows the higher top of the error text and the confirm button; when the
        // error text is Gone, the password field rests on the button alone.
        val safeArea = createTopBarrier(passwordIcon, confirm)

        Image(
            painter = painterResource(id = R.drawable.icon_24_arrow_left_grey),
            contentDescription = null,
            modifier = Modifier
                .padding(top = Extension.getStatusBarHeight())
                .constrainAs(title) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
                .padding(8.dp)
                .clickable {
                    // Focus is cleared before backAction so the field does not keep the keyboard
                    // open while leaving.
                    focusManager.clearFocus()
                    backAction.invoke()
                },
        )

        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .background(
                    color = colorResource(R.color.white)
                )
                .padding(20.dp)
                .constrainAs(nameTitle) {
                    start.linkTo(parent.start)
                    top.linkTo(title.bottom)
                }
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "對象",
                    fontSize = 14.sp,
                    fontFamily = NotoSans,
                    fontWeight = FontWeight.Medium,
                )

                Spacer(modifier = Modifier.height(8.dp))

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = name,
                        fontSize = 24.sp,
                        fontFamily = NotoSans,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.weight(1f),
                    )

                    Text(
                        text = "會員編號： $mobile",
                        fontSize = 14.sp,
                        fontFamily = NotoSans,
                        fontWeight = FontWeight.Normal,
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Right,
                    )
                }

                Spacer(modifier = Modifier.height(20.dp))

                Text(
                    text = "本次調動金額",
                    fontSize = 14.sp,
                    fontFamily = NotoSans,
                    fontWeight = FontWeight.Medium,
                )

                Spacer(modifier = Modifier.height(8.dp))

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "$",
                        fontSize = 24.sp,
                        fontFamily = NotoSans,
                        fontWeight = FontWeight.Bold,
                    )

                    // Printed as a raw Long with no grouping, for example 1000 shows as "1000".
                    Text(
                        text = quantity.toString(),
                        fontSize = 40.sp,
                        fontFamily = NotoSans,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp),
                    )
                }

            }
        }

        ParklaneInputTextField(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .constrainAs(password) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The 20dp margin applies only while focused; when unfocused the visible error
                    // text fills that space above the button.
                    bottom.linkTo(safeArea, margin = if (focus.value) 20.dp else 0.dp)
                }
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // This flag drives both the error text visibility and the error style of the
                    // field. Gaining focus also clears any earlier message.
                    focus.value = it.isFocused
                    if (it.isFocused) {
                        error.value = ""
                    }
                },
            value = text.value,
            12,
            endIcon = icon,
            clickAction = {
                visual.value = !visual.value
            },
            visual = if (visual.value) {
                // Plain text while the eye is open; otherwise masked. The icon above follows the
                // same flag.
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            },
            hint = stringResource(id = R.string.plz_enter_password_with_hint),
            isTufErrorStyle = !focus.value,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            onValueChange = {
                text.value = it
                focus.value = true
            },
        )

        Text(
            text = error.value,
            color = colorResource(R.color.red),
            style = Extension.h10(NotoSans),
            modifier = Modifier
                .constrainAs(passwordIcon) {
                    start.linkTo(parent.start, margin = 20.dp)
                    bottom.linkTo(confirm.top)
                    // The error message is only shown while the field is not focused
                    visibility = if (focus.value) Visibility.Gone else Visibility.Visible
                },
        )


        // Enabled only when the password is not blank, so whitespace-only input cannot be sent;
        // otherwise the text is passed unchanged. On click, focus.value is set to true after
        // clearFocus so the error text stays hidden and the old message is cleared before
        // transferAction runs.
        ParklanePrimaryBtn(
            title = stringResource(id = R.string.confirm_transaction),
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp)
                .fillMaxWidth()
                .constrainAs(confirm) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
            enable = text.value.isNotBlank(),
            clickAction = {
                focusManager.clearFocus()
                focus.value = true
                error.value = ""
                transferAction.invoke(text.value)
            }
        )
    }

}

@Preview(showBackground = true)
@Composable
fun TransactionConfirmPreview() {
    TransactionConfirm(
        quantity = 1000,
        mobile = "0900123456",
        name = "王小明",
        apiException = null,
        backAction = {

        },
        transferAction = {},
    )
}

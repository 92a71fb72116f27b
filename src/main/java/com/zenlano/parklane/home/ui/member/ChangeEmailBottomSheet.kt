/*
 * Shows a dimmed full-screen overlay with a bottom sheet where the user types a new email address,
 * checks its format on the device and hands it to positiveAction, then reacts to the result the
 * caller passes back. The parent controls whether the overlay is shown and what the request
 * returned, through visible and result, and it is told of user actions through closeAction,
 * positiveAction and toastDismissAction. Local state holds the typed text, whether an error is
 * shown and its message, whether the sheet body is drawn, and whether the success toast is up. A
 * Success result shows a toast in its own overlay, and an ApiError shows the server message under
 * the field.
 */
package com.zenlano.parklane.home.ui.member

import android.util.Patterns
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.enums.AlertType
import com.zenlano.parklane.base.ui.AlertToast
import com.zenlano.parklane.util.Extension

@Composable
fun ChangeEmailBottomSheet(
    visible: Boolean,
    result: ApiResult<*>? = null,
    closeAction: () -> Unit,
    toastDismissAction: () -> Unit,
    positiveAction: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = FocusRequester()
    val isKeyboardOpen by Extension.keyboardAsState()
    var showBottomSheet by remember { mutableStateOf(false) }
    var email by remember { mutableStateOf("") }
    // True means no error is shown. Both a failed format check and an ApiError set it to false,
    // and any edit sets it back to true.
    var isRegex by remember { mutableStateOf(true) }
    var errorMsg by remember { mutableStateOf("") }
    var showChangeSuccessToast by remember { mutableStateOf(false) }

    // The key is a Boolean, so the effect runs again only when result switches between null and
    // non-null. If one non-null result is replaced by another without a null in between, it is not
    // handled again.
    LaunchedEffect(result != null) {
        when (result) {
            is ApiResult.Success<*> -> {
                showChangeSuccessToast = true
            }

            is ApiResult.ApiError -> {
                isRegex = false
                // A null server message becomes an empty string, so the field is marked as an
                // error but no text appears under it.
                errorMsg = result.error.message ?: ""
            }

            else -> {}
        }
    }

    AnimatedVisibility(
        visible = visible,
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_40)),
        enter = fadeIn(animationSpec = tween(500)),
        exit = fadeOut(animationSpec = tween(500))
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            val sheet = createRef()

            // 시트 표시
            LaunchedEffect(Unit) {
                // Runs each time the overlay content enters composition, so the sheet body is
                // drawn again on a later open even though Cancel cleared the flag.
                showBottomSheet = true
            }

            // 키보드가 닫히면 입력창 포커스 해제
            LaunchedEffect(isKeyboardOpen) {
                if (!isKeyboardOpen) focusManager.clearFocus()
            }

            if (showBottomSheet) {
                Column(
                    modifier = Modifier
                        .constrainAs(sheet) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        }
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(20.dp)
                ) {
                    // Every edit clears both kinds of error, so a server message goes away as soon
                    // as the user changes the address.
                    OutlinedTextField(
                        value = email,
                        onValueChange = {
                            email = it
                            isRegex = true
                            errorMsg = ""
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester),
                        singleLine = true,
                        isError = !isRegex,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
                    )

                    if (!isRegex) {
                        Text(text = errorMsg, color = Color.Red)
                    }

                    Row(modifier = Modifier.fillMaxWidth()) {
                        // The sheet body is hidden at once, while the dimmed overlay stays until
                        // the parent sets visible to false.
                        TextButton(onClick = {
                            showBottomSheet = false
                            closeAction()
                        }) {
                            Text("Cancel")
                        }
                        TextButton(onClick = {
                            focusManager.clearFocus()
                            // 이메일 형식 검사 후 변경 요청
                            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                                positiveAction(email)
                            } else {
                                isRegex = false
                            }
                        }) {
                            Text("Change")
                        }
                    }
                }
            }
        }
    }

    // 이메일 변경 성공
    AnimatedVisibility(
        visible = showChangeSuccessToast,
        modifier = Modifier.fillMaxSize(),
        enter = fadeIn(animationSpec = tween(800)),
        exit = fadeOut(animationSpec = tween(800))
    ) {
        // Its visibility does not depend on visible, so the toast can still show after the parent
        // has hidden the sheet. Dismissing it clears the local flag before notifying the parent.
        AlertToast(
            type = AlertType.Success,
            title = R.string.change_success,
            dismissAction = {
                showChangeSuccessToast = false
                toastDismissAction()
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ChangeEmailBottomSheetPreview() {
    // Renders the overlay as open with no result, so only the empty form appears.
    ChangeEmailBottomSheet(true, null, closeAction = {}, toastDismissAction = {}, positiveAction = {})
}

/*
 * Draws a change-password bottom sheet in Compose: a top bar with a drag handle, a title and a
 * close mark, above a scrolling form of three masked password fields, an error line and a Save
 * button. The class holds the callbacks and the latest ApiResult, and invoke builds the UI on each
 * composition. Save hands the three typed strings to positiveAction. A LaunchedEffect keyed on
 * apiResult reacts to it: Success closes the sheet and raises the shared toast flag, and Error
 * shows its message under the fields.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.util.Extension

/**
 * closeAction is called both by the close mark and after a successful result. positiveAction
 * receives the current, new and confirm passwords in that order.
 * showChangePasswordSuccessToastDelegate is state shared with the caller, and this class only ever
 * sets it to true.
 */
class ChangePasswordBottomSheetContent(
    private val apiResult: ApiResult<Any?>,
    private val closeAction: () -> Unit,
    private val positiveAction: (String, String, String) -> Unit,
    private val showChangePasswordSuccessToastDelegate: MutableState<Boolean>,
) {
    /**
     * Because invoke is an operator, an instance can be called like a composable function, for
     * example content(scope).
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // with(Extension) brings statusBarHeight and autoCloseKeyboard into scope. The sheet
        // starts 24 dp below the status bar height, fills the rest of the screen, and rounds only
        // its top corners.
        ConstraintLayout(
            modifier = with(Extension) {
                Modifier
                    .padding(top = 24.dp + statusBarHeight)
                    .fillMaxSize()
                    .autoCloseKeyboard()
                    .background(
                        colorResource(id = R.color.white),
                        RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                    )
            },
        ) {
            // Two refs tie the layout together: the content's top is linked to the top bar's
            // bottom, so the bar keeps its natural height and the form takes what is left.
            val topBarLayout = createRef()
            val contentLayout = createRef()

            Column(
                Modifier
                    .background(
                        colorResource(id = R.color.white),
                    )
                    .fillMaxWidth()
                    .constrainAs(topBarLayout) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        // The bar's bottom is linked to the content's top, which completes the
                        // chain down from the parent top.
                        bottom.linkTo(contentLayout.top)
                    }
                    .padding(start = 16.dp, end = 16.dp)
            ) {
                // This is the drag handle: a 32 by 3 dp rounded gray bar, centered horizontally.
                Row(Modifier
                    .align(Alignment.CenterHorizontally)) {
                    Divider(
                        color = colorResource(id = R.color.very_light_gray),
                        modifier = Modifier
                            .width(32.dp)
                            .height(3.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .align(Alignment.CenterVertically),
                    )
                }
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .align(Alignment.CenterHorizontally)
                ) {
                    // weight(1f) gives the title all the width the close mark does not use, which
                    // pushes the mark to the far right.
                    Text(
                        stringResource(id = R.string.change_password),
                        style = MaterialTheme.typography.titleMedium, modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(1f)
                    )
                    // indication = null removes the press ripple. The interaction source is
                    // remembered so that it survives recomposition.
                    Text(
                        "\u2715",
                        color = colorResource(R.color.dark_primary_text_color),
                        fontSize = 15.sp,
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { closeAction() }
                    )
                }
                Divider(
                    color = colorResource(id = R.color.very_light_gray),
                    thickness = 1.dp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .align(Alignment.CenterHorizontally)
                )
            }

            Column(
                Modifier
                    .background(
                        colorResource(id = R.color.more_blank_bg),
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(contentLayout) {
                        top.linkTo(topBarLayout.bottom)
                        bottom.linkTo(parent.bottom)
                        // fillToConstraints sets the height to the space between the top bar's
                        // bottom and the parent's bottom. verticalScroll lets the form scroll when
                        // its fields are taller than that space.
                        height = Dimension.fillToConstraints
                    }
                    .verticalScroll(rememberScrollState())
            ) {
                // rememberSaveable keeps the typed passwords across configuration changes.
                // errorText below uses plain remember, so a shown message is not restored after
                // such a change.
                var currentPasswordText by rememberSaveable {
                    mutableStateOf("")
                }
                var newPasswordText by rememberSaveable {
                    mutableStateOf("")
                }
                var confirmPasswordText by rememberSaveable {
                    mutableStateOf("")
                }
                var errorText by remember {
                    mutableStateOf("")
                }

                // One shared errorText marks all three fields as in error together. Any edit in
                // any field clears it, so the red state goes away as soon as the user types.
                OutlinedTextField(
                    value = currentPasswordText,
                    onValueChange = {
                        currentPasswordText = it
                        errorText = ""
                    },
                    label = { Text(stringResource(id = R.string.current_password)) },
                    isError = errorText.isNotEmpty(),
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    maxLines = 1,
                    singleLine = true,
                )
                OutlinedTextField(
                    value = newPasswordText,
                    onValueChange = {
                        newPasswordText = it
                        errorText = ""
                    },
                    label = { Text(stringResource(id = R.string.new_password)) },
                    isError = errorText.isNotEmpty(),
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    maxLines = 1,
                    singleLine = true,
                )
                OutlinedTextField(
                    value = confirmPasswordText,
                    onValueChange = {
                        confirmPasswordText = it
                        errorText = ""
                    },
                    label = { Text(stringResource(id = R.string.confirm_password)) },
                    isError = errorText.isNotEmpty(),
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    modifier = Modifier
                        .padding(8.dp)
                        .fillMaxWidth(),
                    maxLines = 1,
                    singleLine = true,
                )
                // An empty errorText means there is no error, so the message line is left out
                // entirely.
                if (errorText.isNotEmpty()) {
                    Text(
                        errorText,
                        color = MaterialTheme.colorScheme.error,
                        modifier = Modifier.padding(horizontal = 8.dp),
                    )
                }

                // Saving needs all fields filled and a matching confirmation.
                val enable = currentPasswordText.isNotEmpty() &&
                        newPasswordText.isNotEmpty() &&
                        newPasswordText == confirmPasswordText

                // The check above uses exact, case-sensitive String equality. For example, current
                // "a", new "Pw1" and confirm "Pw1" enables Save, while confirm "pw1" or an empty
                // current password disables it. confirmPasswordText is passed on even though it
                // already equals the new password.
                Button(
                    onClick = {
                        positiveAction(
                            currentPasswordText,
                            newPasswordText,
                            confirmPasswordText
                        )
                    },
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth(),
                    enabled = enable,
                    contentPadding = PaddingValues(horizontal = 32.dp),
                ) {
                    Text(stringResource(id = R.string.save))
                }

                // The effect runs when the content first composes and again whenever an apiResult
                // that is not equal to the previous one is passed in. On Success it calls
                // closeAction first and then sets the toast flag. Any other kind of result does
                // nothing.
                LaunchedEffect(apiResult) {
                    when (apiResult) {
                        is ApiResult.Success -> {
                            closeAction()
                            showChangePasswordSuccessToastDelegate.value = true
                        }
                        is ApiResult.Error -> {
                            // orEmpty turns a null message into "", which hides the error line and
                            // leaves the fields unmarked.
                            errorText = apiResult.errorMessage.orEmpty()
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}

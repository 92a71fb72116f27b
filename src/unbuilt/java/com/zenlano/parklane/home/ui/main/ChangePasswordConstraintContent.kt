/*
 * Draws a change-password form inside a constraint layout scope: a close button, a title, three
 * masked password fields with eye toggles and red error text, and a confirm button. The class is a
 * function object that is called with a Composer and change bits. Each pass that is not skipped
 * resets the scope, creates the refs and constraints again, and then hands the scope out through a
 * SideEffect: first into the start and end states, and through the channel after that. Field text
 * and flags live in remembered state inside one replace group. apiResult either raises the toast
 * flag or shows an old-password error, and confirm hands the three strings to the caller.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.api.ApiResult
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.NotoSansMedium
import com.zenlano.parklane.base.ui.IconBtnRounded
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * Serves as the content function of a constraint layout, so it is called with a Composer and
 * change bits and is not a composable lambda. The start and end states and the channel carry the
 * built scope out after each pass. apiResult, the two callbacks and the toast flag connect the
 * form to its caller.
 */
@OptIn(ComposeCompilerApi::class)
class ChangePasswordConstraintContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<Any?>,
    val start: MutableState<Any?>,
    val end: MutableState<Any?>,
    val apiResult: ApiResult?,
    val closeAction: () -> Unit,
    val positiveAction: (String, String, String) -> Unit,
    val showChangePasswordSuccessToast: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    /**
     * Runs one composition pass of the form. Every remember, effect and child call inside depends
     * on running within the replace group opened below.
     */
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The body runs unless the low two bits of changed equal 2 and the composer reports it may
        // skip. Only in that case does the pass jump to the group end, leaving earlier content as
        // it is. For example, changed 6 has low bits 2, so with skipping true nothing is rebuilt.
        if ((changed and 3) != 2 || !composer.skipping) {
            // Opens a trace section only while tracing is active. The end call near the bottom is
            // guarded by the same check.
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)",
                )
            }

            // Writes the tracker on every pass that runs the body, before any content is built.
            contentTracker.value = Unit
            // Only an Unknown source is replaced, so a source already set elsewhere stays as it
            // was.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }

            // Clears what the scope recorded in an earlier pass, so the refs and constraints
            // created below start from a fresh scope on each pass.
            scope.reset()
            with(scope) {
                // Opens the group that holds all remembered state and child calls. It must stay
                // paired with endReplaceGroup at the end of the with block, or the composer's
                // group structure goes out of balance.
                composer.startReplaceGroup(246191656)
                val focusManager = LocalFocusManager.current
                // A new requester is created on each pass. The effect keyed on Unit runs once
                // while this content stays in composition and moves focus to the old-password
                // field, which is the only field this requester is attached to.
                val focusRequester = FocusRequester()
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
                // Each field keeps its text, a visibility flag and an error flag with a message in
                // remembered state, so typing and toggles survive recomposition. The eye icon and
                // the masking both follow the visibility flag: false shows the closed eye and
                // masks the text.
                var oldPassword by remember { mutableStateOf("") }
                var isOldPasswordVisible by remember { mutableStateOf(false) }
                val iconOldVisible = if (isOldPasswordVisible) R.drawable.icon_24_eye_open else R.drawable.icon_24_eye_close

                // true while the field shows no error
                var isOldPasswordLocked by remember { mutableStateOf(true) }
                // Set only from an Error result below, and empty until then.
                var oldPasswordError by remember { mutableStateOf("") }

                var newPassword by remember { mutableStateOf("") }
                var isNewPasswordVisible by remember { mutableStateOf(false) }
                val iconNewVisible = if (isNewPasswordVisible) R.drawable.icon_24_eye_open else R.drawable.icon_24_eye_close
                var isNewPasswordLocked by remember { mutableStateOf(true) }
                var newPasswordError by remember { mutableStateOf("") }

                var confirmPassword by remember { mutableStateOf("") }
                var isConfirmPasswordVisible by remember { mutableStateOf(false) }
                val iconConfirmVisible = if (isConfirmPasswordVisible) R.drawable.icon_24_eye_open else R.drawable.icon_24_eye_close
                var isConfirmPasswordLocked by remember { mutableStateOf(true) }
                var confirmPasswordError by remember { mutableStateOf("") }

                // The key is the result itself. The effect restarts whenever apiResult changes,
                // including when one non-null result replaces another.
                LaunchedEffect(apiResult) {
                    // Success raises the caller's toast flag. Error marks the old-password field
                    // as failed and shows the message, or an empty string when the message is
                    // null. Any other value, null included, changes nothing. For example, Error
                    // with message "Wrong password" sets isOldPasswordLocked to false, so the red
                    // text appears under the old-password field until the user edits it. A result
                    // equal to the previous key does not restart the effect.
                    when (apiResult) {
                        is ApiResult.Success -> showChangePasswordSuccessToast.value = true
                        is ApiResult.Error -> {
                            isOldPasswordLocked = false
                            oldPasswordError = apiResult.message.orEmpty()
                        }
                        else -> Unit
                    }
                }
                // Thirteen refs, one for each placed element. The three error refs get constraints
                // only on passes where their text is emitted.
                val (closeIcon, title, oldPasswordLabel, oldPasswordInputField,
                    oldPasswordErrorRef, newPasswordLabel, newPasswordFormat, newPasswordInputField,
                    newPasswordErrorRef, newPasswordAgainLabel, newPasswordAgainInputField,
                    newPasswordAgainError, confirmButton, ) =
                    scope.createRefs(
                    )

                // Pinned to the parent's top-end corner. Focus is cleared before closeAction runs.
                IconBtnRounded(
                    modifier =
                        Modifier
                            .wrapContentSize()
                            .constrainAs(closeIcon) {
                                top.linkTo(parent.top)
                                end.linkTo(parent.end)
                            },
                    drawable = R.drawable.icon_24_close_grey,
                    backgroundColor = R.color.transparent,
                    btnSize = 8.dp,
                    action = {
                        focusManager.clearFocus()
                        closeAction()
                    },
                )

                // Centered horizontally at the top, because it links to both the parent's start
                // and its end.
                Text(
                    text = stringResource(id = R.string.change_password),
                    modifier =
                        Modifier
                            .constrainAs(title) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                    color = colorResource(R.color.neutral),
                    style = Extension.h6(NotoSansMedium),
                )

                Text(
                    text = stringResource(id = R.string.old_password),
                    modifier =
                        Modifier
                            .constrainAs(oldPasswordLabel) {
                                // Each label hangs below the element above it and is inset 20 dp
                                // from the parent's start, which matches the 20 dp horizontal
                                // padding of the fields.
                                top.linkTo(title.bottom)
                                start.linkTo(parent.start, 20.dp)
                            },
                    color = colorResource(R.color.neutral_80),
                    style = Extension.h9(NotoSans),
                )
                // Only this field carries the focus requester, and it passes no maxLength, unlike
                // the two new-password fields. isError is the inverse of the locked flag. Any edit
                // sets the flag back to true, which hides the error until the next Error result.
                ParklaneInputTextField(
                    modifier =
                        Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth()
                            .constrainAs(oldPasswordInputField) {
                                top.linkTo(oldPasswordLabel.bottom)
                            }.focusRequester(focusRequester),
                    value = oldPassword,
                    hint = stringResource(R.string.plz_old_password),
                    transformation = if (isOldPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions =
                        KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Done,
                        ),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    isError = !isOldPasswordLocked,
                    drawable = iconOldVisible,
                    toggleAction = { isOldPasswordVisible = !isOldPasswordVisible },
                    onValueChange = {
                        oldPassword = it
                        isOldPasswordLocked = true
                    },
                )

                // Emitted only while the field is flagged, so its ref is constrained only on those
                // passes.
                if (!isOldPasswordLocked) {
                    Text(
                        text = oldPasswordError,
                        modifier =
                            Modifier
                                .constrainAs(oldPasswordErrorRef) {
                                    top.linkTo(oldPasswordInputField.bottom)
                                    start.linkTo(parent.start, 20.dp)
                                },
                        color = colorResource(R.color.red),
                        style = Extension.h10(NotoSans),
                    )
                }
                // Linked to the old-password field's bottom, which is the same anchor the
                // old-password error text uses.
                Text(
                    text = stringResource(R.string.new_password),
                    modifier =
                        Modifier
                            .constrainAs(newPasswordLabel) {
                                top.linkTo(oldPasswordInputField.bottom)
                                start.linkTo(parent.start, 20.dp)
                            },
                    color = colorResource(R.color.neutral_80),
                    style = Extension.h9(NotoSans),
                )
                Text(
                    text = stringResource(R.string.password_format),
                    modifier =
                        Modifier
                            .constrainAs(newPasswordFormat) {
                                // Sits on the same top line as the new-password label, directly
                                // after the label's end.
                                top.linkTo(newPasswordLabel.top)
                                start.linkTo(newPasswordLabel.end)
                            },
                    color = colorResource(R.color.neutral_80),
                    style = Extension.h9(NotoSans),
                )
                // The new-password and confirm fields both pass a maxLength of 12 to
                // ParklaneInputTextField.
                ParklaneInputTextField(
                    modifier =
                        Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth()
                            .constrainAs(newPasswordInputField) {
                                top.linkTo(newPasswordLabel.bottom)
                            },
                    value = newPassword,
                    maxLength = 12,
                    hint = stringResource(R.string.plz_enter_new_password),
                    transformation = if (isNewPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions =
                        KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Done,
                        ),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    isError = !isNewPasswordLocked,
                    drawable = iconNewVisible,
                    toggleAction =
                        { isNewPasswordVisible = !isNewPasswordVisible },
                    onValueChange = {
                        newPassword = it
                        isNewPasswordLocked = true
                    },
                )

                // Same pattern as the old-password error, anchored under the new-password field
                // and inset 20 dp.
                if (!isNewPasswordLocked) {
                    Text(
                        text = newPasswordError,
                        modifier =
                            Modifier
                                .constrainAs(newPasswordErrorRef) {
                                    top.linkTo(newPasswordInputField.bottom)
                                    start.linkTo(parent.start, 20.dp)
                                },
                        color = colorResource(R.color.red),
                        style = Extension.h10(NotoSans),
                    )
                }
                Text(
                    text = stringResource(R.string.new_password_again),
                    modifier =
                        Modifier
                            .constrainAs(newPasswordAgainLabel) {
                                top.linkTo(newPasswordInputField.bottom)
                                start.linkTo(parent.start, 20.dp)
                            },
                    color = colorResource(R.color.neutral_80),
                    style = Extension.h9(NotoSans),
                )
                ParklaneInputTextField(
                    modifier =
                        Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth()
                            .constrainAs(newPasswordAgainInputField) {
                                top.linkTo(newPasswordAgainLabel.bottom)
                            },
                    value = confirmPassword,
                    maxLength = 12,
                    hint = stringResource(R.string.plz_new_password_again),
                    transformation = if (isConfirmPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions =
                        KeyboardOptions(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Done,
                        ),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    isError = !isConfirmPasswordLocked,
                    drawable = iconConfirmVisible,
                    toggleAction =
                        { isConfirmPasswordVisible = !isConfirmPasswordVisible },
                    onValueChange = {
                        confirmPassword = it
                        isConfirmPasswordLocked = true
                    },
                )

                // Same pattern for the confirm field, anchored under its bottom.
                if (!isConfirmPasswordLocked) {
                    Text(
                        text = confirmPasswordError,
                        modifier =
                            Modifier
                                .constrainAs(newPasswordAgainError) {
                                    top.linkTo(newPasswordAgainInputField.bottom)
                                    start.linkTo(parent.start, 20.dp)
                                },
                        color = colorResource(R.color.red),
                        style = Extension.h10(NotoSans),
                    )
                }

                // Always enabled. The three strings go to positiveAction exactly as typed, and
                // this method does not compare the new and confirm values. Focus is cleared before
                // the callback runs.
                ParklanePrimaryBtn(
                    text = stringResource(R.string.confirm),
                    modifier =
                        Modifier
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth()
                            .constrainAs(confirmButton) {
                                // Shares its top anchor with the confirm-field error text.
                                top.linkTo(newPasswordAgainInputField.bottom)
                            },
                    enabled = true,
                    action = {
                        focusManager.clearFocus()
                        positiveAction(oldPassword, newPassword, confirmPassword)
                    },
                )
                // Closes the group opened at the start of the with block.
                composer.endReplaceGroup()
            }

            // Passes the constraints built in this pass on to the layout
            SideEffect {
                // Runs after the pass is applied. On a pass where either state is still null, both
                // receive the scope. Once both are set, the scope goes to the channel instead.
                // trySend does not suspend, and its result is not checked here.
                if (start.value == null || end.value == null) {
                    start.value = scope
                    end.value = scope
                } else {
                    channel.trySend(scope)
                }
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // On a skipped pass the composer keeps the content it composed earlier for this group.
            composer.skipToGroupEnd()
        }
    }
}

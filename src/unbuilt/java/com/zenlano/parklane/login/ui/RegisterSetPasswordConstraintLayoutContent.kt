/*
 * Builds the password step of a registration screen inside a Compose ConstraintLayout scope that
 * the caller owns, then hands the constraints it built back to that caller. Each call to invoke
 * marks the shared tracker, resets the scope and creates fresh references. It then lays out a
 * background, a back icon, a title, two password fields with visibility toggles and optional error
 * texts, and a bottom button. Once composition is applied, a SideEffect clones the scope's
 * container object: the first pass stores the clone in both start and end, and later passes send
 * it through the channel. Tapping the button clears focus and calls registerAction with both texts
 * only while both validation flags are true.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.style.notoSansMedium
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import com.zenlano.parklane.util.Extension.h10
import com.zenlano.parklane.util.Extension.h6
import com.zenlano.parklane.util.Extension.h9
import com.zenlano.parklane.util.Extension.navigationBarHeight

import kotlinx.coroutines.channels.Channel

/**
 * This class represents the content of a ConstraintLayout for setting a password during registration.
 *
 * @property contentTracker Tracks the content state.
 * @property compositionSource Indicates the source of composition.
 * @property scope The ConstraintLayoutScope used for defining constraints.
 * @property channel Channel for communication.
 * @property start State for start constraint.
 * @property end State for end constraint.
 * @property backAction Callback for the back icon.
 * @property isLineUser Indicates if the user is a LINE user.
 * @property registerAction Callback for registration action.
 */
class RegisterSetPasswordConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any?>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val backAction: () -> Unit,
    private val isLineUser: Boolean,
    private val registerAction: (password: String, passwordAgain: String) -> Unit,
) {

    /**
     * The method that composes the UI content.
     */
    @Composable
    operator fun invoke() {
        // The tracker is written on every composition of this content, which ties each pass to the
        // state object the caller passed in.
        contentTracker.value = Unit

        // This only moves the source from Unknown to Content; any other value already stored in
        // the ref is left unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Clears what the previous pass added to the scope, so createRefs below starts over and
        // constraints from an earlier composition are not carried into this one.
        scope.reset()

        with(scope) {
            // Destructuring takes eleven references in this order. The two error references get
            // constraints only in passes where their texts are shown.
            val (
                bgShadowA, backIcon, titleTextView,
                newPasswordTextView, passwordFormatTextView, passwordTextField, passwordErrorTextView,
                newPasswordAgainTextView, passwordAgainTextField, passwordAgainErrorTextView, completeRegisterBtn
            ) = scope.createRefs()

            // try to focus on the edit text
            val passwordFocusRequester = FocusRequester()
            // Keyed on Unit, so focus is requested once when this content enters the composition,
            // not on every recomposition. The effect starts after composition is applied, by which
            // time the first field has attached passwordFocusRequester.
            LaunchedEffect(Unit) {
                passwordFocusRequester.requestFocus()
            }
            // Read during composition so the button's click lambda can clear focus, which takes it
            // off both fields before registerAction runs.
            val focusManager = LocalFocusManager.current

            // All of these states are remembered, so typed text, toggles and errors survive
            // recomposition but not leaving the composition.
            val passwordText = remember { mutableStateOf("") }
            val passwordToggle = remember { mutableStateOf(false) } // false: invisible, true: visible
            // Starts true, so no field is marked as an error and no error text is composed until
            // something sets it to false.
            val passwordValidate = remember { mutableStateOf(true) }
            val passwordErrorText = remember { mutableStateOf("") }
            // Recomputed on every recomposition, so flipping passwordToggle swaps the eye icon and
            // the masking of the first field together.
            val passwordToggleIcon =
                if (passwordToggle.value) R.drawable.icon_24_eye_open else R.drawable.icon_24_eye_close

            val passwordAgainText = remember { mutableStateOf("") }
            val passwordAgainToggle = remember { mutableStateOf(false) } // false: invisible, true: visible
            // Mirrors passwordValidate for the confirmation field and gates the button together
            // with it.
            val passwordAgainValidate = remember { mutableStateOf(true) }
            val passwordAgainErrorText = remember { mutableStateOf("") }
            val passwordAgainToggleIcon =
                if (passwordAgainToggle.value) R.drawable.icon_24_eye_open else R.drawable.icon_24_eye_close

            // views
            Image(
                painterResource(R.drawable.img_bg_shadow_a),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(bgShadowA) {
                        // The background is linked to the parent top only and stretched to full
                        // width. ContentScale.Crop fills that width and trims any overflow.
                        top.linkTo(parent.top)
                    },
                contentScale = ContentScale.Crop
            )

            // The back icon has no content description. The 8dp padding comes before clickable, so
            // the padded area is part of the touch target.
            Image(
                painterResource(R.drawable.icon_24_arrow_left_grey),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(backIcon) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .padding(8.dp)
                    .clickable { backAction() }
            )

            // The title text depends on isLineUser. The button text below switches on the same
            // flag.
            Text(
                text = stringResource(
                    id = if (isLineUser) R.string.register_set_password_title_for_line_user
                    else R.string.register_set_password_title
                ),
                modifier = Modifier.constrainAs(titleTextView) {
                    // The title hangs under the back icon, and the password labels chain down from
                    // the title's bottom.
                    top.linkTo(backIcon.bottom)
                    start.linkTo(parent.start)
                },
                color = colorResource(id = R.color.neutral),
                style = h6(notoSansMedium)
            )

            // region Password
            // password text
            Text(
                text = stringResource(id = R.string.new_password),
                modifier = Modifier.constrainAs(newPasswordTextView) {
                    top.linkTo(titleTextView.bottom)
                    start.linkTo(titleTextView.start)
                },
                color = colorResource(id = R.color.neutral_80),
                style = h9(NotoSans)
            )

            // password format
            Text(
                text = stringResource(id = R.string.password_format),
                modifier = Modifier.constrainAs(passwordFormatTextView) {
                    // The format hint shares the label's top and sits to its right, so both read
                    // as one line.
                    top.linkTo(newPasswordTextView.top)
                    start.linkTo(newPasswordTextView.end)
                },
                color = colorResource(id = R.color.neutral_80),
                style = h9(NotoSans)
            )

            // password edit text view
            ParklaneInputTextField(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .constrainAs(passwordTextField) {
                        // Only the top is linked; the width comes from fillMaxWidth with the 20dp
                        // horizontal padding.
                        top.linkTo(newPasswordTextView.bottom)
                    }
                    .focusRequester(passwordFocusRequester)
                    .onFocusChanged {
                        // Focusing the field clears its error: validate becomes true and the
                        // message becomes empty, which removes the red text and turns isError off.
                        if (it.isFocused) {
                            passwordValidate.value = true
                            passwordErrorText.value = ""
                        }
                    },
                value = passwordText.value,
                12,
                onValueChange = { passwordText.value = it },
                visualTransformation = if (passwordToggle.value) {
                    // 不遮蔽
                    VisualTransformation.None
                } else {
                    // 遮蔽
                    PasswordVisualTransformation()
                },
                placeholder = stringResource(id = R.string.plz_enter_password),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done,
                ),
                isError = !passwordValidate.value,
                onPasswordEyeClick = { passwordToggle.value = !passwordToggle.value },
                iconEye = passwordToggleIcon,
            )

            // password error
            if (!passwordValidate.value) {
                // Composed only while validation has failed. Its reference is still created above,
                // so hiding it just leaves that reference unconstrained in this pass.
                Text(
                    text = passwordErrorText.value,
                    modifier = Modifier.constrainAs(passwordErrorTextView) {
                        top.linkTo(passwordTextField.bottom)
                        start.linkTo(passwordTextField.start)
                    },
                    color = colorResource(id = R.color.red),
                    style = h10(NotoSans)
                )
            }
            // endregion

            // region Password again
            // password again text
            Text(
                text = stringResource(id = R.string.new_password_again),
                modifier = Modifier.constrainAs(newPasswordAgainTextView) {
                    // Anchored to the first text field's bottom, not to its error text, so the
                    // label's position does not depend on whether that error is shown.
                    top.linkTo(passwordTextField.bottom)
                    start.linkTo(parent.start)
                },
                color = colorResource(id = R.color.neutral_80),
                style = h9(NotoSans)
            )

            // password edit text view
            ParklaneInputTextField(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .constrainAs(passwordAgainTextField) {
                        // The confirmation field does not take passwordFocusRequester, so the
                        // launched effect focuses only the first field.
                        top.linkTo(newPasswordAgainTextView.bottom)
                    }
                    .onFocusChanged {
                        // Same reset as the first field: focusing the confirmation field clears
                        // its own error state only.
                        if (it.isFocused) {
                            passwordAgainValidate.value = true
                            passwordAgainErrorText.value = ""
                        }
                    },
                value = passwordAgainText.value,
                12,
                onValueChange = { passwordAgainText.value = it },
                visualTransformation = if (passwordAgainToggle.value) {
                    // 不遮蔽
                    VisualTransformation.None
                } else {
                    // 遮蔽
                    PasswordVisualTransformation()
                },
                placeholder = stringResource(id = R.string.plz_new_password_again),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done,
                ),
                isError = !passwordAgainValidate.value,
                onPasswordEyeClick = { passwordAgainToggle.value = !passwordAgainToggle.value },
                iconEye = passwordAgainToggleIcon,
            )

            // password again error
            if (!passwordAgainValidate.value) {
                // Shown under the confirmation field under the same rule as the first error text.
                Text(
                    text = passwordAgainErrorText.value,
                    modifier = Modifier.constrainAs(passwordAgainErrorTextView) {
                        top.linkTo(passwordAgainTextField.bottom)
                        start.linkTo(passwordAgainTextField.start)
                    },
                    color = colorResource(id = R.color.red),
                    style = h10(NotoSans)
                )
            }
            // endregion

            // complete button
            ParklanePrimaryBtn(
                text = stringResource(id = if (isLineUser) R.string.complete else R.string.complete_register),
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, bottom = navigationBarHeight)
                    .fillMaxWidth()
                    .constrainAs(completeRegisterBtn) {
                        // The button is pinned to the parent bottom, and its bottom padding of
                        // navigationBarHeight keeps it above the system navigation bar.
                        bottom.linkTo(parent.bottom)
                    },
                enabled = true,
                buttonClick = {
                    focusManager.clearFocus()
                    if (passwordValidate.value && passwordAgainValidate.value) {
                        // The two texts are passed as typed, and no comparison between them
                        // happens here. With both flags at their initial true, tapping with both
                        // fields empty calls registerAction("", "").
                        registerAction(passwordText.value, passwordAgainText.value)
                    }
                }
            )
        }

        // SideEffect runs after every successful composition, so it sees the scope after all the
        // constrainAs calls above have been made.
        SideEffect {
            // the first pass sets both start and end, later passes go through the channel
            val newSet = scope.containerObject.clone()
            // On the first composition start and end are null, so both receive the same clone.
            // Once both are non-null, every later clone goes to the channel instead.
            if (start.value == null || end.value == null) {
                start.value = newSet
                end.value = newSet
            } else {
                // trySend does not suspend. If the channel cannot accept the value, the returned
                // result is ignored here.
                channel.trySend(newSet)
            }
        }
    }
}

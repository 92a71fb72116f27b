/*
 * Builds the change-email sheet body: a title, a close button, a description, an outlined email
 * field and a button row, placed by a ConstraintLayout on a white panel whose top corners are
 * rounded by 8 dp. The email text, its error message and the regex result are MutableState holders
 * owned by the caller, so edits made here are seen outside and validation set elsewhere is read
 * here. The close button clears focus before closeAction runs. The error message changes only on
 * focus changes of the field, and only after the user has typed at least once.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlano.parklane.R
import com.zenlano.parklane.util.Extension.autoCloseKeyboard

/**
 * Its invoke serves as the AnimatedVisibility content lambda, so callbacks and state holders
 * arrive as constructor fields. isKeyboardOpen is a plain Boolean fixed when the object is built,
 * so focus handling uses that value until a new instance replaces it.
 */
class ChangeEmailSheetContent(
    private val focusRequester: FocusRequester,
    private val focusManager: FocusManager,
    private val closeAction: () -> Unit,
    private val positiveAction: (email: String) -> Unit,
    private val isKeyboardOpen: Boolean,
    private val isRegexDelegate: MutableState<Boolean>,
    private val errorMsgDelegate: MutableState<String>,
    private val emailDelegate: MutableState<String>
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        ConstraintLayout(
            modifier = Modifier
                .autoCloseKeyboard()
                .background(
                    colorResource(R.color.white),
                    shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                )
        ) {
            // There are four refs only: ButtonsRow has no ref here and is anchored through
            // emailField.bottom.
            val (
                title,
                closeButton,
                description,
                emailField
            ) = createRefs()

            // padding comes after constrainAs, so the 24 dp top and start inset lies inside the
            // title's bounds and is not a margin.
            Text(
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        // With fillToConstraints the title spans exactly from the parent start to
                        // the close button, so long text wraps instead of running under the icon.
                        end.linkTo(closeButton.start)
                        width = Dimension.fillToConstraints
                    }
                    .padding(top = 24.dp, start = 24.dp),
                text = "Change Email",
                style = TextStyle(
                    color = colorResource(R.color.black),
                    fontFamily = fontFamily,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.W700
                )
            )

            IconButton(
                modifier = Modifier.constrainAs(closeButton) {
                    // The button sits 20 dp below the top and 16 dp in from the end, and the title
                    // and the email field both take edges from it.
                    top.linkTo(parent.top, margin = 20.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                },
                onClick = {
                    focusManager.clearFocus()
                    closeAction()

                }
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null)
            }

            Text(
                modifier = Modifier
                    .constrainAs(description) {
                        // The title has no bottom padding, so this 4 dp gap is measured from just
                        // under its text.
                        top.linkTo(title.bottom, margin = 4.dp)
                        // title.start is the parent's start edge, because the title's 24 dp is
                        // padding. This text therefore begins at that edge, while its end keeps a
                        // 24 dp margin.
                        start.linkTo(title.start)
                        end.linkTo(parent.end, margin = 24.dp)
                        width = Dimension.fillToConstraints
                    },
                text = "Enter your new email address below. Make sure it's not used by any other Parklane user.",
                style = TextStyle(
                    color = colorResource(R.color.grey),
                    fontFamily = fontFamily,
                    fontSize = display14,
                    fontWeight = FontWeight.W400
                )
            )

            // Remembered while this sheet stays composed and never set back, so it starts false
            // and stays true after the first keystroke. Focus changes before any typing leave the
            // error message alone.
            var isEmailChanged by remember { mutableStateOf(false) }
            OutlinedTextField(
                modifier = Modifier.constrainAs(emailField) {
                    top.linkTo(description.bottom, margin = 24.dp)
                    start.linkTo( title.start)
                    // closeButton.end is 16 dp from the parent end, so the field runs from the
                    // parent start to that point.
                    end.linkTo(closeButton.end)
                    width = Dimension.fillToConstraints
                }
                    .focusRequester(focusRequester)
                    .onFocusChanged { focusState ->
                        if (isEmailChanged) {
                            // After typing, only a focus loss while isKeyboardOpen was false can
                            // set an error. For example, Done clears focus, and with
                            // isRegexDelegate false the message becomes Wrong format.
                            if (!isKeyboardOpen && !focusState.isFocused) {
                                if(!isRegexDelegate.value){
                                    // When the regex flag is true nothing is written, so an
                                    // earlier message stays until the field regains focus.
                                    errorMsgDelegate.value = "Wrong format"
                                }
                            } else {
                                // Gaining focus, or any focus change while isKeyboardOpen was
                                // true, empties the message handed to TrailingIcon.
                                errorMsgDelegate.value = ""
                            }
                        }
                    },
                value = emailDelegate.value,
                onValueChange = {
                    emailDelegate.value = it
                    isEmailChanged = true
                },
                placeholder = {
                    Text(
                        text = "Email",
                        style = TextStyle(
                            color = colorResource(R.color.grey),
                            fontFamily = fontFamily,
                            fontSize = display14,
                            fontWeight = FontWeight.W400,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                            lineHeight = 140.sp
                        )
                    )
                },
                singleLine = true,
                trailingIcon = {
                    TrailingIcon(errorMsgDelegate = errorMsgDelegate)
                },
                shape = RoundedCornerShape(8.dp),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    backgroundColor =  colorResource(R.color.white),
                    placeholderColor = colorResource(R.color.grey),
                    focusedBorderColor = colorResource(R.color.main),
                    cursorColor =  colorResource(R.color.main)
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email
                ),
                keyboardActions = KeyboardActions (
                    onDone = {
                        focusManager.clearFocus()
                    }
                ),
                textStyle = TextStyle(
                    fontFamily = fontFamily,
                    fontSize = display14,
                    fontWeight = FontWeight.W400,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                    lineHeight = 140.sp
                )
            )

            // The wrapper reads emailDelegate when it runs, so positiveAction gets the text from
            // the moment the button fires, not from when this composed.
            ButtonsRow(
                closeAction = closeAction,
                positiveAction = { positiveAction(emailDelegate.value) },
                topStart = emailField.bottom,
                topEnd = emailField.bottom)
        }
    }
}

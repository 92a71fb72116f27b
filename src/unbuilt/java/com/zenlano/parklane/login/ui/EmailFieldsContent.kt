/*
 * Composes the email section inside a ConstraintLayout: a title, a full-width input field limited
 * to 50 characters whose constraint is built from the title ref, and an error text shown while
 * emailIsRegexState is false. Edits go through a remembered handler that holds the value, regex
 * flag and message states. Before the scope is reset, the helper hash is saved; if building the
 * children gives a different hash, onHelpersChanged is scheduled to run after composition.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.util.Extension

class EmailFieldsContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val emailState: MutableState<String>,
    private val emailIsRegexState: MutableState<Boolean>,
    private val emailErrorMsgState: MutableState<String>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writing the tracker on every composition invalidates anything that reads contentTracker,
        // tying that work to this content's recompositions.
        contentTracker.value = Unit

        // The hash has to be read before reset, because reset clears the scope's helper state; the
        // saved value then stands for the previous pass.
        val hash = scope.helpersHashCode
        scope.reset()
        // The refs are recreated after reset, so they belong to the current pass.
        val (emailTitle, emailField, emailErrorField) = scope.createRefs()

        // constrainAs is only available within the layout scope
        with(scope) {
            Text(
                modifier = Modifier.constrainAs(
                    ref = emailTitle,
                    constrainBlock = remember {
                        // The title constraint takes no ref and is remembered without keys, so one
                        // instance serves every recomposition.
                        EmailTitleConstraint
                    }
                ),
                text = stringResource(R.string.email_title),
                style = Extension.h9(NotoSans),
                color = colorResource(R.color.neutral_80)
            )

            // fillMaxWidth is applied before constrainAs, so the field takes the full available
            // width inside its constraints.
            ParklaneInputTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        ref = emailField,
                        constrainBlock = remember(emailTitle) {
                            EmailFieldConstraint(emailTitle)
                        }
                    ),
                value = emailState.value,
                maxLength = 50,
                hint = stringResource(R.string.email_hint),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                isError = !emailIsRegexState.value,
                onValueChanged = remember {
                    // Remembered without keys, the handler keeps the state objects from the first
                    // composition; passing different state instances later has no effect on it.
                    EmailFieldChangeHandler(
                        emailIsRegexState = emailIsRegexState,
                        emailErrorMsgState = emailErrorMsgState,
                        emailState = emailState
                    )
                },
            )

            // The error text exists only while the email is flagged as not matching, and its text
            // comes from emailErrorMsgState.
            if (!emailIsRegexState.value) {
                Text(
                    modifier = Modifier.constrainAs(
                        ref = emailErrorField,
                        constrainBlock = remember(emailField) {
                            EmailErrorConstraint(emailField)
                        }
                    ),
                    text = emailErrorMsgState.value,
                    color = colorResource(R.color.red),
                    style = Extension.h10(NotoSans)
                )
            }
        }
        // If this pass builds the same helpers as the last one, the hashes match and nothing is
        // queued; any difference runs onHelpersChanged once after the composition is applied.
        if (scope.helpersHashCode != hash) {
            SideEffect(onHelpersChanged)
        }
    }
}

/*
 * Composes the email part of a constraint layout, then captures the scope's constraints after each
 * composition through RegisterEmailSnapshot. It sets the composition source to content if it is
 * still unknown and rebuilds its refs. It then shows a title, an editable email field and an error
 * line while the email is flagged invalid. Typing goes through EmailValueChange, which receives
 * the text, validity flag and message states. The captured constraints land in the shared start
 * and end states or the channel.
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

internal class RegisterEmailLayout(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val email: MutableState<String>,
    private val emailIsRegex: MutableState<Boolean>,
    private val emailErrorMsg: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only Unknown is replaced, so a source set earlier is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset before createRefs so the three refs below replace those of the previous
        // composition.
        scope.reset()
        val (
            emailTitle,
            emailField,
            emailErrorMsgRef
        ) = scope.createRefs()
        Text(
            text = stringResource(R.string.email_title),
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = emailTitle,
                    constrainBlock = EmailTitleConstraint()
                )
            },
            color = colorResource(R.color.neutral_80),
            style = Extension.h9(NotoSans)
        )
        // Input is passed to EmailValueChange with the text, flag and message states, so
        // validation and the error text follow each edit.
        ParklaneInputTextField(
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        ref = emailField,
                        constrainBlock = EmailFieldConstraint(emailTitle)
                    )
            },
            value = email.value,
            label = stringResource(R.string.email_hint),
            isError = !emailIsRegex.value,
            maxLength = 50,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            onValueChange = EmailValueChange(
                emailIsRegex = emailIsRegex,
                emailErrorMsg = emailErrorMsg,
                email = email
            )
        )
        // The error ref exists every time but only gets content while the email is invalid.
        if (!emailIsRegex.value) {
            Text(
                text = emailErrorMsg.value,
                modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = emailErrorMsgRef,
                        constrainBlock = EmailErrorConstraint(emailField)
                    )
                },
                color = colorResource(R.color.red),
                style = Extension.h10(NotoSans)
            )
        }
        // SideEffect runs the snapshot after every committed composition, so it captures
        // constraints only once all children above have added theirs.
        SideEffect(
            remember(scope, channel) {
                RegisterEmailSnapshot(
                    scope = scope,
                    start = start,
                    end = end,
                    channel = channel
                )
            }
        )
    }
}

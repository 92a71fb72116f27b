/*
 * Composable content for a ConstraintLayoutScope that lays out a name title, a focusable text
 * field limited to 20 characters with a Done action, and an error line that shows only while
 * validation fails. Each pass touches the shared tracker, marks the composition source as Content
 * if none is known yet, resets the scope and takes three references. Focus changes go to
 * NameFocusChanged, which holds the validation and message states, and edits go to
 * NameValueChanged, which holds the name state. After every pass that is applied, a side effect
 * runs CommitConstraintSet: the first run fills start and end, and later runs push snapshots into
 * the channel.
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
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.util.Extension
import kotlinx.coroutines.channels.Channel

class NameFieldContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val focusRequester: FocusRequester,
    private val nameIsRegex: MutableState<Boolean>,
    private val nameErrorMsg: MutableState<String>,
    private val name: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        val nameTitle: ConstrainedLayoutReference
        val nameField: ConstrainedLayoutReference
        val nameError: ConstrainedLayoutReference
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source that was already recorded is left as it
        // is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The reset has to come before createRefs so the references come from a fresh scope on
        // every composition.
        scope.reset()
        val createRefs = scope.createRefs()
        // The first three references are taken in order as title, field and error.
        nameTitle = createRefs.component1()
        nameField = createRefs.component2()
        nameError = createRefs.component3()
        Text(
            text = stringResource(R.string.name_title),
            modifier = with(scope) { Modifier.constrainAs(nameTitle, NameTitleConstraint) },
            color = colorResource(R.color.neutral_80),
            style = Extension.h9(NotoSans)
        )
        ParklaneInputTextField(
            modifier = with(scope) {
                Modifier.fillMaxWidth().constrainAs(
                    ref = nameField,
                    constrainBlock = remember(nameTitle) { NameFocusConstraint(nameTitle) }
                )
            }.focusRequester(focusRequester).onFocusChanged(
                remember {
                    NameFocusChanged(
                        nameIsRegex,
                        nameErrorMsg
                    )
                }
            ),
            value = name.value,
            hint = stringResource(R.string.name_hint),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            isError = !nameIsRegex.value,
            maxTextLength = 20,
            onValueChange = remember { NameValueChanged(name) }
        )
        // The error text reads nameErrorMsg.value, so a recomposition picks up the current message
        // whenever validation fails.
        if (!nameIsRegex.value) {
            Text(
                text = nameErrorMsg.value,
                modifier = with(scope) {
                    Modifier.constrainAs(nameError, remember(nameField) { NameErrorConstraint(nameField) })
                },
                color = colorResource(R.color.red),
                style = Extension.h10(NotoSans)
            )
        }
        // Rebuilt only when scope or channel changes, so the same instance keeps routing snapshots
        // across recompositions.
        val commitConstraintSet = remember(scope, channel) { CommitConstraintSet(scope, start, end, channel) }
        // SideEffect runs only after a composition is applied, so a pass that is discarded never
        // produces a snapshot.
        SideEffect(commitConstraintSet)
    }
}

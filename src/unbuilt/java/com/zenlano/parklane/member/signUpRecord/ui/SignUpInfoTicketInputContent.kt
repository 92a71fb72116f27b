/*
 * Composes the ticket sign-up form in a shared constraint layout scope: a write-off code field
 * with a scan icon, and a sign-up button below it that is enabled only while the code is not
 * blank. Each run writes the content tracker, moves the composition source from Unknown to
 * Content, and rebuilds the scope's references from scratch. After a successful composition a
 * remembered capture callback snapshots the rebuilt constraints into start and end or the channel.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn
import kotlinx.coroutines.channels.Channel

@Composable
private fun SignUpInfoTicketInputContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<RawConstraintSet>,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    signUpTopBarrier: ConstraintLayoutBaseScope.HorizontalAnchor,
    focusManager: FocusManager,
    writeOffCode: String,
    scanAction: () -> Unit,
    onCodeChanged: (String) -> Unit,
    signUpAction: () -> Unit,
) {
    contentTracker.value = Unit
    val annotation = compositionSource.value
    // Only an Unknown source is changed to Content; any other value is left as it is.
    if (annotation == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clearing the scope first drops the references and constraints from the previous composition,
    // so createRefs below starts from a fresh set instead of adding to the old one.
    scope.reset()
    scope.run {
        val (writeOffCodeRef, signUpRef) = createRefs()

        ParklaneInputTextField(
            modifier = Modifier.constrainAs(writeOffCodeRef) {
                // The field sits 56dp below the barrier passed in, and the button sits 56dp below
                // the field, so the form's vertical position follows that barrier.
                top.linkTo(signUpTopBarrier, 56.dp)
                centerHorizontallyTo(parent)
            },
            inputText = writeOffCode,
            leadingIcon = R.drawable.icon_40_scan,
            leadingIconAction = scanAction,
            placeHolder = stringResource(R.string.plz_enter_stuff_code),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() }
            ),
            onValueChange = onCodeChanged
        )

        ParklanePrimaryBtn(
            text = stringResource(R.string.sign_up),
            modifier = Modifier
                .padding(bottom = 16.dp)
                .constrainAs(signUpRef) {
                    top.linkTo(writeOffCodeRef.bottom, 56.dp)
                    centerHorizontallyTo(parent)
                },
            enabled = !writeOffCode.isBlank(),
            onClick = signUpAction
        )
    }

    // remember keyed on scope and channel keeps one capture callback across recompositions, and
    // SideEffect runs it after each successful composition, so it sees the constraints built
    // above.
    SideEffect(remember(scope, channel) { SignUpInfoTicketSetCapture(scope, start, end, channel) })
}

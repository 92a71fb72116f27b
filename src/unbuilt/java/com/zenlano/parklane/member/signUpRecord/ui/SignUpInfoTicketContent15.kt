/*
 * Composes the body of a constraint layout: a code input field and a sign-up button below it. Each
 * composition writes the content tracker, resets the scope and records new references and
 * constraints. The scope's helpers hash is compared before and after, and a change schedules
 * onHelpersChanged to run after the composition is applied.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.zenlano.parklane.R
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.base.ui.ParklanePrimaryBtn

class SignUpInfoTicketContent15(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val signUpTopBarrier: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val focusManager: FocusManager,
    private val writeOffCode: String,
    private val scanAction: () -> Unit,
    private val onCodeChanged: (String) -> Unit,
    private val signUpAction: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // This is written on every composition. Measure reads this state, so the write can mark
        // the layout for remeasure.
        contentTracker.value = Unit
        // The hash is captured before reset so that helper changes made during this composition
        // can be detected at the end.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (codeInputTextField, signUpButton) = createRefs()
            ParklaneInputTextField(
                modifier = Modifier.constrainAs(codeInputTextField) {
                    width = Dimension.fillToConstraints
                    top.linkTo(signUpTopBarrier)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                },
                content = writeOffCode,
                hint = stringResource(R.string.plz_enter_stuff_code),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    focusManager.moveFocus(FocusDirection.Down)
                }),
                trailingIconId = R.drawable.icon_40_scan,
                trailingIconClicked = scanAction,
                onContentChanged = onCodeChanged
            )
            // The button is enabled only while the code has a non-whitespace character, so an
            // empty string or "  " gives an inputState of false.
            ParklanePrimaryBtn(
                text = stringResource(R.string.sign_up),
                modifier = Modifier.padding(bottom = 16.dp).constrainAs(signUpButton) {
                    width = Dimension.fillToConstraints
                    // The button is chained under the field, and the bottom link pins it 16 dp
                    // above the parent's bottom.
                    top.linkTo(codeInputTextField.bottom)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    height = Dimension.wrapContent
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                },
                inputState = !writeOffCode.isBlank(),
                onClick = signUpAction
            )
        }
        // SideEffect runs onHelpersChanged only after this composition is applied, never during
        // it.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}

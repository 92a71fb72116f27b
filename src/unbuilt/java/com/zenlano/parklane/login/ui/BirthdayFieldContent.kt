/*
 * Composable content for a ConstraintLayoutScope that lays out the birthday title, an input field,
 * a transparent tap overlay on the field and, when validation fails, an error line. Each pass
 * touches the shared tracker, resets the scope and takes four references, and each child is
 * positioned by a constraint object that is remembered per reference. Taps are handed to
 * BirthdayTapHandler along with the focus manager and the validation, error and dialog states. If
 * the scope's helpersHashCode differs between the start and the end of the pass, onHelpersChanged
 * is scheduled to run after composition.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.ParklaneInputTextField
import com.zenlano.parklane.util.Extension

class BirthdayFieldContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val focusManager: FocusManager,
    private val birthday: MutableState<String>,
    private val birthdayIsRegex: MutableState<Boolean>,
    private val birthdayErrorMsg: MutableState<String>,
    private val showDateDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        val birthdayTitle: ConstrainedLayoutReference
        val birthdayField: ConstrainedLayoutReference
        val birthdayTap: ConstrainedLayoutReference
        val birthdayError: ConstrainedLayoutReference
        contentTracker.value = Unit
        // Read before reset so it reflects the previous pass and can be compared at the end of
        // this one.
        val changed = scope.helpersHashCode
        // Resetting before createRefs gives each composition a fresh scope rather than stacking
        // references onto the last one.
        scope.reset()
        val createRefs = scope.createRefs()
        // Order matters: the first four references are title, field, tap area and error, and
        // swapping them would swap their constraints.
        birthdayTitle = createRefs.component1()
        birthdayField = createRefs.component2()
        birthdayTap = createRefs.component3()
        birthdayError = createRefs.component4()
        Text(
            text = stringResource(R.string.birthday_title),
            modifier = with(scope) { Modifier.constrainAs(birthdayTitle, BirthdayTitleConstraint) },
            color = colorResource(R.color.neutral_80),
            style = Extension.h9(NotoSans)
        )
        ParklaneInputTextField(
            modifier = with(scope) {
                Modifier.fillMaxWidth().constrainAs(
                    ref = birthdayField,
                    constrainBlock = remember(birthdayTitle) { BirthdayFieldConstraint(birthdayTitle) }
                )
            },
            value = birthday.value,
            hint = stringResource(R.string.birthday_hint),
            icon24ArrowDownGrey = R.drawable.icon_24_arrow_down_grey,
            isError = !birthdayIsRegex.value,
            onValueChange = remember { BirthdayFieldLambda }
        )
        // Transparent overlay over the field that catches taps
        Box(
            modifier = with(scope) {
                Modifier.background(
                    colorResource(R.color.transparent)
                ).constrainAs(
                    ref = birthdayTap,
                    constrainBlock = remember(birthdayField) { BirthdayTapConstraint(birthdayField) }
                )
            }.pointerInput(
                Unit,
                remember(focusManager) {
                    BirthdayTapHandler(
                        focusManager,
                        birthdayIsRegex,
                        birthdayErrorMsg,
                        showDateDialog
                    )
                }
            )
        )
        // The error reference is always created, but it is only attached to a child when the
        // birthday fails validation.
        if (!birthdayIsRegex.value) {
            Text(
                text = birthdayErrorMsg.value,
                modifier = with(scope) {
                    Modifier.constrainAs(
                        birthdayError,
                        remember(birthdayField) { BirthdayErrorConstraint(birthdayField) }
                    )
                },
                color = colorResource(R.color.red),
                style = Extension.h10(NotoSans)
            )
        }
        // Any change in the hash, for example 17 before the pass and 23 after it, schedules the
        // callback once this composition is applied; equal values skip it.
        if (scope.helpersHashCode != changed) {
            SideEffect(onHelpersChanged)
        }
    }
}

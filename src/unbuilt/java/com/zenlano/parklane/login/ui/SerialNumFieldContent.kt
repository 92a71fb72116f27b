/*
 * Composable ConstraintLayout content showing a checkbox with a label and, while the checkbox is
 * on, an animated serial-number field with red error text below it when the regex flag is false.
 * Each call writes contentTracker and resets the scope before creating four refs and constraining
 * each child to one of them. Toggling the checkbox writes hasAdditionalSerialNumState and
 * additionalSerialNumIsRegexState; the field content built by ConstrainLambda5 receives the scan
 * action and the input, regex flag and error message states. If the scope's helper hash differs
 * once all children are composed, onHelpersChanged is scheduled as a side effect.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.CustomCheckBox
import com.zenlano.parklane.util.Extension

class SerialNumFieldContent (
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val hasAdditionalSerialNumState: MutableState<Boolean>,
    val additionalSerialNumIsRegexState: MutableState<Boolean>,
    val scanCodeAction: () -> Unit,
    val additionalSerialNumState: MutableState<String>,
    val additionalSerialNumErrorMsgState: MutableState<String>
) {

    @Composable
    operator fun invoke() {

        // ConstraintLayoutMeasurePolicy reads this state while measuring, linking measurement to
        // each composition of this content.
        contentTracker.value = Unit
        // Captured before reset so the comparison at the end can detect helpers that changed while
        // composing.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // MARK: Constraint refs
        val (checkBoxRef,  additionalSerialNumLabelRef, additionalSerialNumFieldRef, additionalSerialNumErrorMsgRef) =
            scope.createRefs()

        // MARK: Has Serial Number Checkbox
        val hasAdditionalSerialNum =
            hasAdditionalSerialNumState.value
        // ConstrainLambda1 is a single instance; remember with no keys keeps passing the same
        // block on every recomposition.
        val checkBoxConstrainBlock = remember {
            ConstrainLambda1
        }
        CustomCheckBox(
            hasAdditionalSerialNum,
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = checkBoxRef,
                    constrainBlock = checkBoxConstrainBlock
                )
            }
        ) {
            // Checking or unchecking always sets the flag true, so no error text shows for a
            // hidden or freshly shown field.
            additionalSerialNumIsRegexState.value = true
            // it is the checkbox's new checked value; this write also decides whether the field
            // below is visible.
            hasAdditionalSerialNumState.value = it
        }

        // MARK: Has Serial Number Label
        val additionalSerialNumLabel =
            stringResource(R.string.has_additional_serial_num)
        val additionalSerialNumLabelStyle = Extension.h9(fontFamily = NotoSans)
        val additionalSerialNumLabelColor = colorResource(id = R.color.neutral_80)
        // The block is built from checkBoxRef and rebuilt only when that ref changes.
        val hasAdditionalSerialNumLabelConstrain = remember(checkBoxRef){
            ConstrainLambda3(checkBoxRef)
        }
        Text(
            text = additionalSerialNumLabel,
            modifier = with(scope) {
                Modifier.constrainAs(
                    ref = additionalSerialNumLabelRef,
                    constrainBlock = hasAdditionalSerialNumLabelConstrain
                )
            },
            color = additionalSerialNumLabelColor,
            style = additionalSerialNumLabelStyle
        )

        // MARK: Serial Number Field
        val additionalSerialNumFieldAlpha =
            hasAdditionalSerialNumState.value
        val additionalSerialNumFieldModifier =
            Modifier.fillMaxWidth()
        val additionalSerialNumFieldConstrain = remember(checkBoxRef) {
            ConstrainLambda4(checkBoxRef)
        }
        // The field content is shown only while hasAdditionalSerialNumState is true, animating in
        // and out; the constraints apply to the animated container rather than to the field
        // itself.
        AnimatedVisibility(
            visible = additionalSerialNumFieldAlpha,
            modifier = with(scope) {
                additionalSerialNumFieldModifier.constrainAs(
                    ref = additionalSerialNumFieldRef,
                    constrainBlock = additionalSerialNumFieldConstrain
                )
            },
            content = ConstrainLambda5(
                scanCodeAction,
                additionalSerialNumState,
                additionalSerialNumIsRegexState,
                additionalSerialNumErrorMsgState
            )
            )

        // MARK: Serial Number Error Text
        if (!additionalSerialNumIsRegexState.value) {
            // Composed only while the regex flag is false, for example after the checkbox has set
            // it true the text stays hidden until the flag turns false again.
            val additionalSerialNumErrorMsg =
                additionalSerialNumErrorMsgState.value
            val additionalSerialNumErrorMsgColor = colorResource(id = R.color.red)
            val additionalSerialNumErrorMsgStyle = Extension.h10(fontFamily = NotoSans)
            // Keyed on the field's ref, from which ConstrainLambda6 builds its constraints.
            val additionalSerialNumErrorMsgConstrain = remember(additionalSerialNumFieldRef) {
                ConstrainLambda6(additionalSerialNumFieldRef)
            }
            Text(
                text = additionalSerialNumErrorMsg,
                modifier = with(scope) {
                    Modifier.constrainAs(
                        ref = additionalSerialNumErrorMsgRef,
                        constrainBlock = additionalSerialNumErrorMsgConstrain
                    )
                },
                color = additionalSerialNumErrorMsgColor,
                style = additionalSerialNumErrorMsgStyle
            )
        }

        // Compared after every child has been constrained, so a different value means the scope's
        // helpers changed during this composition.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect runs onHelpersChanged after the composition is applied, not while
            // composing.
            SideEffect(onHelpersChanged)
        }

    }
}

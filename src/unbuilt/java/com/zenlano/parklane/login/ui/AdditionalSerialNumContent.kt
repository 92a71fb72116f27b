/*
 * Builds the ConstraintLayout children for an optional additional serial number: a checkbox with
 * its label, an animated field shown while the checkbox state is true, and an error text shown
 * while additionalSerialNumIsRegexState is false. Each composition writes the content tracker,
 * resets the scope and recreates its references, then constrains each child with a remembered
 * constraint object keyed on the ref it depends on. After composition, a remembered side effect
 * captures the resulting constraint set into the start and end states and the channel.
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
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zenlano.parklane.R
import com.zenlano.parklane.base.style.NotoSans
import com.zenlano.parklane.base.ui.CustomCheckBox
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

class AdditionalSerialNumContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val hasAdditionalSerialNumState: MutableState<Boolean>,
    private val additionalSerialNumIsRegexState: MutableState<Boolean>,
    private val scanCodeAction: () -> Unit,
    private val additionalSerialNumState: MutableState<String>,
    private val additionalSerialNumErrorMsgState: MutableState<String>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writing the tracker on every composition invalidates any reader of contentTracker, so
        // that code runs again whenever this content recomposes.
        contentTracker.value = Unit
        // Only a source that is still Unknown becomes Content; a value already set elsewhere is
        // kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // reset clears what the previous pass recorded, so the refs and constraints below are
        // rebuilt from scratch on every recomposition.
        scope.reset()

        // The destructured refs map in order to the checkbox, its label, the serial field and the
        // error text.
        val (hasAdditionalSerialNumCheckbox, hasAdditionalSerialNumLabel, additionalSerialNumField,
            additionalSerialNumErrorMsg) = scope.createRefs()

        // constrainAs is only available within the layout scope
        with(scope) {
            // The checkbox constraint is remembered with no keys, so the same object is reused on
            // every recomposition.
            CustomCheckBox(
                checked = hasAdditionalSerialNumState.value,
                modifier = Modifier.constrainAs(
                    ref = hasAdditionalSerialNumCheckbox,
                    constrainBlock = remember { AdditionalSerialNumCheckboxConstraint }
                ),
                onCheckedChange = remember {
                    // The toggle handler is built once and given both the regex flag state and the
                    // checked state.
                    AdditionalSerialNumCheckboxToggle(
                        additionalSerialNumIsRegexState,
                        hasAdditionalSerialNumState
                    )
                }
            )

            Text(
                modifier = Modifier.constrainAs(
                    ref = hasAdditionalSerialNumLabel,
                    constrainBlock = remember(hasAdditionalSerialNumCheckbox) {
                        // Keyed on the checkbox ref, so a new constraint object is built only when
                        // createRefs hands back a different reference.
                        AdditionalSerialNumLabelConstraint(hasAdditionalSerialNumCheckbox)
                    }
                ),
                text = stringResource(R.string.has_additional_serial_num),
                style = Extension.h9(NotoSans),
                color = colorResource(R.color.neutral_80)
            )


            // AnimatedVisibility itself is always composed and constrained; only its content
            // enters or leaves as the checkbox state changes.
            AnimatedVisibility(
                visible = hasAdditionalSerialNumState.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        ref = additionalSerialNumField,
                        constrainBlock = remember(hasAdditionalSerialNumCheckbox) {
                            // Like the label, the field's constraint is built from the checkbox
                            // ref.
                            AdditionalSerialNumVisibilityConstraint(hasAdditionalSerialNumCheckbox)
                        }
                    ),
                content = AdditionalSerialNumContentLambda(
                    scanCodeAction = scanCodeAction,
                    additionalSerialNumState = additionalSerialNumState,
                    additionalSerialNumIsRegexState = additionalSerialNumIsRegexState,
                    additionalSerialNumErrorMsgState = additionalSerialNumErrorMsgState
                )
            )

            // The error text is composed only while the value is flagged as not matching, so in
            // other passes the error ref has no constrained child.
            if (!additionalSerialNumIsRegexState.value) {
                Text(
                    modifier = Modifier.constrainAs(
                        ref = additionalSerialNumErrorMsg,
                        constrainBlock = remember(additionalSerialNumField) {
                            // Keyed on the field ref, so the constraint is rebuilt only when that
                            // ref changes.
                            AdditionalSerialNumErrorConstraint(additionalSerialNumField)
                        }
                    ),
                    text = additionalSerialNumErrorMsgState.value,
                    color = colorResource(R.color.red),
                    style = Extension.h10(NotoSans)
                )
            }
        }

        // Remembered per scope and channel, so one capture object survives recompositions and is
        // replaced only if either of them changes.
        val sideEffect = remember(scope, channel) {
            ConstraintSetCapture(
                scope = scope,
                start = start,
                end = end,
                channel = channel,
            )
        }
        // SideEffect runs after a composition is applied, so the capture sees the constraints
        // recorded in this pass and not a partly built scope.
        SideEffect(sideEffect)
    }

}

package com.zenlano.parklane.member.setting.ui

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
import com.zenlano.parklane.base.style.NotoSansLight
import com.zenlano.parklane.base.style.notoSans
import com.zenlano.parklane.util.Extension

import kotlinx.coroutines.channels.Channel

/**
 * Composes the phone row of a ConstraintLayout as a label from a string resource plus the phone
 * value, each attached to its own constraint block. Each pass writes the content tracker, marks
 * the composition source as Content if it was Unknown, and resets the scope before creating refs.
 * The reset keeps constraints from the previous pass out of this one. After composing the texts,
 * it registers a remembered side effect built from the same scope, start and end states, and
 * channel used by the other rows.
 */
class PhoneConstraintContent constructor(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope : ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val phone: String
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit

        // Content is recorded only when no source is known yet, so an existing source survives
        // later recompositions.
        if (compositionSource.value == CompositionSource.Unknown) {
            // store the compositionSource so that it can be used later
            compositionSource.value = CompositionSource.Content
        }

        // We call reset to ensure the scope is cleared every composition.
        scope.reset()

        scope.apply {
            // The label takes the first reference and the phone value takes the second.
            val (phoneLabelRef, phoneRef) = scope.createRefs()

            Text(
                text = stringResource(id = R.string.phone),
                modifier = Modifier.constrainAs(phoneLabelRef,
                    constrainBlock = PhoneLabelConstraint),
                color = colorResource(id = R.color.neutral),
                style = with(Extension) { notoSans.h9() },
            )

            // The phone string is displayed as passed in, and only the font style differs from the
            // label's.
            Text(
                text = phone,
                modifier = Modifier.constrainAs(phoneRef,
                    constrainBlock = PhoneValueConstraint),
                color = colorResource(id = R.color.neutral),
                style = with(Extension) { NotoSansLight.h9() },
            )

            // Keying remember on scope and channel keeps a single side-effect instance until
            // either one changes.
            val sideEffect =
                remember(scope, channel) {
                    PhoneConstraintSideEffect(
                        scope = scope,
                        start = start,
                        end = end,
                        channel = channel
                    )
                }
            // This is scheduled after composition succeeds, so it runs once the constraints for
            // this pass have been declared.
            SideEffect(sideEffect)
        }
    }

}

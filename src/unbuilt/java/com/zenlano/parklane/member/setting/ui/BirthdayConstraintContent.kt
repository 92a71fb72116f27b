/*
 * Composes the birthday row of a ConstraintLayout as a label text and a value text, each bound to
 * its own reference and constraint block. Each invocation does the same steps in order: it writes
 * the content tracker, records Content as the composition source if none was known, resets the
 * scope, rebuilds the references and texts, and then registers a remembered side effect. That side
 * effect reads the constraints just declared and uses the start, end and channel states it shares
 * with this class.
 */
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

class BirthdayConstraintContent constructor(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope : ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val birthday: String
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit

        // Only an Unknown source is overwritten, so a source that was already recorded is left
        // unchanged.
        if (compositionSource.value == CompositionSource.Unknown) {
            // store the compositionSource so that it can be used later
            compositionSource.value = CompositionSource.Content
        }

        // We call reset to ensure the scope is cleared every composition.
        scope.reset()

        scope.apply {
            // The refs are created after the reset, so the label always takes the first reference
            // and the value takes the second.
            val (birthdayLabelRef, birthdayRef) = scope.createRefs()

            Text(
                text = stringResource(id = R.string.birthday_not_required),
                modifier = Modifier.constrainAs(birthdayLabelRef,
                    constrainBlock =BirthdayLabelConstraint),
                color = colorResource(id = R.color.neutral),
                style = with(Extension) { notoSans.h9() },
            )
            // Unlike the card number row, the birthday string is shown exactly as passed in, with
            // no formatting.
            Text(
                text = birthday,
                modifier = Modifier.constrainAs(birthdayRef,
                    constrainBlock =BirthdayValueConstraint),
                color = colorResource(id = R.color.neutral),
                style = with(Extension) { NotoSansLight.h9() },
            )

            // The keys are scope and channel only, so the same side-effect object is reused until
            // one of those changes, even if different start or end states are passed.
            val sideEffect =
                remember(scope, channel) {
                    BirthdayConstraintSideEffect(
                        scope = scope,
                        start = start,
                        end = end,
                        channel = channel
                    )
                }
            // SideEffect runs after every successful composition, so the snapshot reflects the
            // refs and constraints declared just above.
            SideEffect(sideEffect)
        }
    }
}

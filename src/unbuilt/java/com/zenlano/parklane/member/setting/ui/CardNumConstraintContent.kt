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
 * Composes the card number row of a ConstraintLayout: a label and the card number, each
 * constrained by its own block. On each invocation it writes the content tracker, records Content
 * as the source if the source is still Unknown, and clears the scope before declaring refs. This
 * order makes each composition rebuild the constraints from scratch. A remembered side effect then
 * captures the new constraint set after composition and either seeds the shared start and end
 * states or sends the set through the channel.
 */
class CardNumConstraintContent constructor(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope : ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val cardNum: String
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit

        // The check is needed because the source may already hold a known value, and that value
        // must not be replaced.
        if (compositionSource.value == CompositionSource.Unknown) {
            // store the compositionSource so that it can be used later
            compositionSource.value = CompositionSource.Content
        }

        // We call reset to ensure the scope is cleared every composition.
        scope.reset()

        scope.apply {
            // Two references are created in declaration order: the first for the label and the
            // second for the formatted number.
            val (cardNumLabelRef, cardNumRef) = scope.createRefs()

            Text(
                text = stringResource(id = R.string.member_card_num),
                modifier = Modifier.constrainAs(cardNumLabelRef,
                    constrainBlock = CardNumLabelConstraint),
                color = colorResource(id = R.color.neutral),
                style = with(Extension) { notoSans.h9() },
            )

            Text(
                text = with(Extension) { cardNum.toCardNumberSensitiveStyle() },
                modifier = Modifier.constrainAs(cardNumRef,
                    constrainBlock = CardNumValueConstraint),
                color = colorResource(id = R.color.neutral),
                style = with(Extension) { NotoSansLight.h9() },
            )

            // This is remembered by scope and channel, so recomposition reuses one side-effect
            // instance and builds a new one only when either key changes.
            val sideEffect =
                remember(scope, channel) {
                    CardNumConstraintSideEffect(
                        scope = scope,
                        start = start,
                        end = end,
                        channel = channel
                    )
                }
            // The side effect fires after each committed composition, which is after the Text
            // calls above have declared their constraints.
            SideEffect(sideEffect)
        }

    }
}

/*
 * Captures the card number row's constraint set after composition. While either the start or end
 * state is still null, the set seeds both states. Once both are set, each new set goes to the
 * channel so a consumer can move from the current constraints to the new ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class CardNumConstraintSideEffect(
    private val scope : ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {

        val constraintSet =
            RawConstraintSet(
                scope.containerObject.clone()
            )

        // The first set initializes both states; later ones are sent through the channel.
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            end.value = start.value
        } else {
            // trySend does not suspend, and its failure result is ignored, so a set that cannot be
            // delivered to a full or closed channel is discarded.
            channel.trySend(constraintSet)
        }
    }
}

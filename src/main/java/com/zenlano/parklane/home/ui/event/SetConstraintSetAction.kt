/*
 * Captures the ConstraintLayout scope's current constraints as a RawConstraintSet and routes them
 * either into the start/end states or onto a channel for a consumer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class SetConstraintSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val cs = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later ones are sent to the channel
        if (start.value == null || end.value == null) {
            start.value = cs
            // Both states hold the same instance, so start and end begin equal.
            end.value = start.value
        } else {
            // trySend never suspends; if the channel cannot take the set, its failed result is
            // discarded.
            channel.trySend(cs)
        }
    }
}

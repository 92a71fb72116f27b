/*
 * Snapshots the constraints declared in a ConstraintLayoutScope and publishes them, either by
 * seeding the start and end states or by queueing the snapshot on the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.event.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class EventItemViewConstraintLayout1_1(
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>
) : () -> Unit {
    /**
     * Runs from the SideEffect after composition, when the scope holds the constraints just
     * declared.
     */
    override fun invoke() {
        val cs = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // Once both sets exist, later updates go through the channel
            channel.trySend(cs)
        } else {
            // The first snapshot seeds both start and end with the same set, so both hold
            // identical constraints until channel updates arrive.
            host@ run {
                start.value = cs
                end.value = start.value
            }
        }
    }
}

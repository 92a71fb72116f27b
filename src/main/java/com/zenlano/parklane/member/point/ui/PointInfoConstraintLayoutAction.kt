/*
 * Captures the layout scope's container as a RawConstraintSet on each call, seeding the start and
 * end states on first use and forwarding later sets to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class PointInfoConstraintLayoutAction(
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    override fun invoke() {
        val rawSet = RawConstraintSet(scope.containerObject.clone())
        // Once both states hold a set, later snapshots go through the channel instead
        if (start.value != null && end.value != null) {
            // trySend never suspends; if the send fails, the result is ignored and this snapshot
            // is dropped.
            channel.trySend(rawSet)
        } else {
            start.value = rawSet
            // Both states now share one instance.
            end.value = start.value
        }
    }
}

/*
 * Captures the constraint scope's current container as a RawConstraintSet. The first capture seeds
 * both start and end with the same set. Once both are present, each later capture is offered to
 * the channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.coupon.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSnapshotAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val snapshot = RawConstraintSet(scope.containerObject.clone())
        val s = start.value
        val e = end.value
        // Once both states are seeded, later snapshots are published through the channel
        if (s != null && e != null) {
            // trySend never suspends; if the channel cannot accept the value, the result is
            // ignored and this snapshot is dropped.
            channel.trySend(snapshot)
        } else {
            start.value = snapshot
            end.value = start.value
        }
    }
}

/*
 * Snapshots the scope's current constraint container as a RawConstraintSet on each call. Until
 * both the start and end states hold a set, the snapshot is stored in both. After that, snapshots
 * are offered to the channel for its consumer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val rawSet = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later ones are sent through the channel.
        if (start.value == null || end.value == null) {
            start.value = rawSet
            end.value = start.value
        } else {
            // trySend does not suspend. If the channel is full or closed, this snapshot is
            // dropped.
            channel.trySend(rawSet)
        }
    }
}

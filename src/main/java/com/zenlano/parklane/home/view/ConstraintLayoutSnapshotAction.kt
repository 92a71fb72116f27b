/*
 * Snapshots the scope's current container object into a RawConstraintSet. The first snapshot seeds
 * both the start and end states with the same set. Once both are non-null, later snapshots are
 * offered to the channel instead of replacing either state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutSnapshotAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
): () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend. If the channel cannot take the set at that moment, the
            // returned failure is ignored and this snapshot is not delivered.
            channel.trySend(set)
        } else {
            start.value = set
            end.value = start.value
        }
    }
}

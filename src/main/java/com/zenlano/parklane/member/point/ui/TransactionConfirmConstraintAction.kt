@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Constraint action: while no snapshot is held, snapshot the constraint state
 * into both [start] and [end]. Once both hold a snapshot, send new snapshots
 * to [channel] instead.
 *
 * @param scope         The [ConstraintLayoutScope] whose state is snapshotted.
 * @param start         State holder for the first snapshot.
 * @param end           State holder set to the same first snapshot.
 * @param channel       Channel used to forward later snapshots.
 */
private fun constraintAction(
    scope: ConstraintLayoutScope,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet>,
): () -> Unit {
    fun applyConstraints() {
        val constraint = RawConstraintSet(scope.containerObject.clone())
        // If either holder is null, both restart from this snapshot instead of it being forwarded.
        if (start.value != null && end.value != null) {
            // trySend never suspends, so a snapshot is dropped when the channel is full or closed.
            channel.trySend(constraint)
            return
        }
        start.value = constraint
        // end holds the same instance as start.
        end.value = start.value
    }
    return { applyConstraints() }
}

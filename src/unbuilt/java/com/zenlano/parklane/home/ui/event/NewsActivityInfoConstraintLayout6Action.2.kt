/*
 * Builds an after-composition callback that captures a clone of the scope's container object as a
 * RawConstraintSet.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

private fun NewsActivityInfoConstraintLayout6Action(
    scope: ConstraintLayoutScope,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet>
): () -> Unit = {
    if (start.value != null && end.value != null) {
        // Once both states are set, later snapshots go to channel; trySend returns at once instead
        // of suspending.
        channel
            .trySend(RawConstraintSet(scope.containerObject.clone()))
    } else {
        // On the first run both states get the same snapshot, so end equals start.
        start.value = RawConstraintSet(scope.containerObject.clone())
        end.value = start.value
    }
}

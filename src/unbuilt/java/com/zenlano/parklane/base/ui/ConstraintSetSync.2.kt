/*
 * Snapshots the layout scope's current container object into a RawConstraintSet. The first
 * snapshot seeds both the start and end states, and later snapshots go to the channel once both
 * states are set.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSync(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val currentSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend never suspends, so if the channel is full or closed this snapshot is
            // dropped.
            channel.trySend(currentSet)
        } else {
            start.value = currentSet
            // End gets the same instance as start, so both states begin identical.
            end.value = start.value
        }
    }

}

/*
 * SideEffect callback that snapshots the scope's current constraints into a RawConstraintSet and
 * routes it: into the start and end states until both are set, then into the channel.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        with(scope) {
            // Cloning the container object fixes this snapshot, so the next reset and rebuild of
            // the scope does not change it.
            val set = RawConstraintSet(containerObject.clone())
            // The first pass fills both states; later passes go to the channel
            if (start.value == null || end.value == null) {
                start.value = set
                // Both states hold the same set, so the first pass yields identical start and end
                // constraints.
                end.value = start.value
            } else {
                channel.trySend(set)
            }
        }
    }
}

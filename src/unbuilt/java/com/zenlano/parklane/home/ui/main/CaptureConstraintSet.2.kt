/*
 * Snapshots the layout's current container object as a RawConstraintSet on each call, seeds both
 * start and end state with the first snapshot, and streams later snapshots through a channel.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class CaptureConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot becomes both start and end; later ones are sent through the channel.
        if (start.value == null || end.value == null) {
            start.value = set
            // End receives the same instance as start, so both states hold a single object.
            end.value = start.value
        } else {
            channel.trySend(set)
        }
    }
}

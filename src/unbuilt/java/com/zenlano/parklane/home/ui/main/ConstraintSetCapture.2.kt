/*
 * Callback that snapshots a ConstraintLayout scope's current constraints as a RawConstraintSet and
 * passes it on, either into the start and end states or through the channel.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class ConstraintSetCapture(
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
            // If only one of the states was null, both are still overwritten with the new
            // snapshot.
            end.value = start.value
        } else {
            // trySend does not suspend, which this plain non-suspending invoke needs.
            channel.trySend(rawSet)
        }
    }
}

/*
 * Captures the scope's current constraints as a RawConstraintSet. The first capture seeds both
 * start and end, and later captures are sent to the channel.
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
        val constraintSet = RawConstraintSet(scope.containerObject.clone())

        // A set goes to the channel only when both states are non-null. trySend does not suspend,
        // so if the channel cannot accept a set, that set is not delivered.
        if ((!((start.value) == null)) && (!((end.value) == null))) {
            channel.trySend(constraintSet)
        } else {
            // If either state is null, both are reset. For example, if start is set and end is
            // null, both are replaced with this set.
            start.value = constraintSet
            // end gets the same set as start, so the next call takes the channel branch.
            end.value = start.value
        }
    }
}

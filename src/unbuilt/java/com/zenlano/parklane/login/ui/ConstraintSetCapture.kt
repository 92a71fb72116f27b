/*
 * Works as a callback that snapshots the scope's constraints. Any call made while start or end is
 * still null stores the same snapshot in both states, and each later snapshot is offered to the
 * channel.
 */
package com.zenlano.parklane.login.ui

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
        val set = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later ones are sent to the channel.
        if (start.value != null && end.value != null) {
            // trySend does not suspend, so it can be called from this plain, non-suspending
            // callback.
            channel.trySend(set)
        } else {
            start.value = set
            end.value = set
        }
    }
}

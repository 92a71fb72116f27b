/*
 * Snapshots the scope's container object into a new RawConstraintSet on each call; the first
 * snapshot sets both start and end, and later ones are sent through channel.
 */
package com.zenlano.parklane.member.signUpRecord.ui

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
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // Sending needs both set; on the first run end is copied from start, so both hold the same
        // set. trySend does not suspend and its result is discarded.
        if (start.value != null && end.value != null) {
            channel.trySend(newConstraintSet)
        } else {
            start.value = newConstraintSet
            end.value = start.value
        }
    }
}

/*
 * Snapshots the constraints declared so far in a ConstraintLayout scope into a raw constraint set
 * on each call. The first snapshot seeds both the start and end states. Later snapshots go to the
 * channel instead, leaving those states unchanged.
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
        // Cloning keeps each snapshot apart from later edits to the scope.
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend the caller.
            channel.trySend(set)
        } else {
            start.value = set
            end.value = start.value
        }
    }
}

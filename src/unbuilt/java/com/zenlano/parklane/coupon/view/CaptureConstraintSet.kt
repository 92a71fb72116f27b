/*
 * Records snapshots of a ConstraintLayout scope's constraints each time it is invoked. Each call
 * clones the scope's container object into a RawConstraintSet, so later changes to the scope leave
 * a stored snapshot unchanged.
 */
package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class CaptureConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        val raw = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot becomes both start and end; later ones are queued on the channel
        if (start.value != null && end.value != null) {
            // trySend never suspends, and if the channel cannot take the snapshot, that snapshot
            // is lost.
            channel.trySend(element = raw)
        } else {
            start.value = raw
            end.value = start.value
        }
    }
}

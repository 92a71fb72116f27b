/*
 * Records snapshots of a ConstraintLayout scope's constraints. The first call fills both start and
 * end states with the same snapshot, and every later call pushes the new snapshot into the channel
 * instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.activateCard.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        val raw = RawConstraintSet(scope.containerObject.clone())
        // Once both states are set, trySend delivers the snapshot without suspending, so this can
        // run outside a coroutine.
        if (start.value != null && end.value != null) {
            channel.trySend(raw)
        } else {
            start.value = raw
            // Start and end then hold the same snapshot, so there is no difference between them at
            // first.
            end.value = start.value
        }
    }

}

/*
 * When invoked as a plain callback, it wraps a clone of the scope's container object in a
 * RawConstraintSet. It then sends that set either into the start and end states or onto the
 * channel, depending on whether both states already hold a value.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

// The first snapshot seeds both states; later ones are sent to the channel.
internal class ConstraintSetSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val snapshot =
            RawConstraintSet(
                scope.containerObject.clone(),
            )
        if (start.value == null || end.value == null) {
            start.value = snapshot
            end.value = start.value
        } else {
            // trySend never suspends, and its result is ignored, so a snapshot the channel cannot
            // accept is lost.
            channel.trySend(snapshot)
        }
    }
}

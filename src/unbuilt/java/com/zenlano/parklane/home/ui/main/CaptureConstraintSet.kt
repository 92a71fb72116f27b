package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Lambda that captures the current ConstraintSet. Until both start and end are set, the
 * captured set is stored as both; afterwards each new set is sent through the channel.
 */
class CaptureConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) :
    () -> Unit {
    override fun invoke() {
        // Cloned so later edits to the scope's container do not alter this captured set.
        val rawConstraintSet = RawConstraintSet(
            scope.containerObject.clone()
        )
        // Until both start and end are available, store this set as both.
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            // Both states hold the same instance until the next capture.
            end.value = start.value
            return
        }
        // trySend never suspends; if the channel cannot take the set, this set is dropped.
        channel.trySend(rawConstraintSet)
    }
}

package com.zenlano.parklane.event.view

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
        val set = scope
            .containerObject // take the scope's container object
            .clone() // clone it
            .let(::RawConstraintSet) // wrap it into a RawConstraintSet
        // if both start and end are already set, send the new set on the channel,
        // otherwise set up the initial layout
        if (start.value != null && end.value != null) {
            // trySend never suspends; if the channel cannot take the set, it is dropped.
            channel.trySend(set)
        } else {
            start.value = set
            // Start and end begin as the same set, so later captures find both non-null and go to
            // the channel.
            end.value = start.value
        }
    }
}

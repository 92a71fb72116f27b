/*
 * Captures the scope's current constraints as a RawConstraintSet each time it is invoked. The
 * first capture seeds both the start and end states, and every later capture is queued on the
 * channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.voucher.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class PlaceHolderSetLambda(private val scope: ConstraintLayoutScope,
                                    private val start: MutableState<RawConstraintSet?>,
                                    private val end: MutableState<RawConstraintSet?>,
                                    private val channel: Channel<RawConstraintSet?>) : () -> Unit {
    override fun invoke() {
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // Seed start and end on the first run; later sets go through the channel
        if (start.value == null || end.value == null) {
            start.value = newConstraintSet
            // End takes the same instance as start, so both states hold one snapshot until later
            // sets arrive through the channel.
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel cannot accept the value, the returned
            // failure is ignored and this snapshot is not delivered.
            channel.trySend(newConstraintSet)
        }
    }
}

/*
 * Captures the scope's current constraints as a RawConstraintSet each time it is invoked. The
 * first capture fills both shared start and end states, and later captures are sent to the channel
 * instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.activateCard.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ActivateCardConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
): Function0<Unit> {
    override fun invoke() {
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            // Until both sets exist, the new set becomes both start and end.
            start.value = newConstraintSet
            end.value = start.value
        } else {
            // trySend does not suspend and its result is ignored, so a set the channel cannot
            // accept at once is dropped.
            channel.trySend(newConstraintSet)
        }
    }

}

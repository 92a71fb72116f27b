/*
 * Returns a callback that snapshots the scope's container constraints as a raw constraint set,
 * seeding start and end on the first run and sending later snapshots to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private fun SignUpInfoTicketSetCapture(
    scope: ConstraintLayoutScope,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet>
) : () -> Unit {
    return {
        val annotation = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend never suspends, so a snapshot the channel cannot accept right now is
            // dropped.
            channel.trySend(annotation)
        } else {
            start.value = annotation
            end.value = start.value
        }
    }
}

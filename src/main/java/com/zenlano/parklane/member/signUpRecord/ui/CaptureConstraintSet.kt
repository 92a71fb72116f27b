/*
 * Snapshots the scope's current container object as a raw constraint set and sends it either into
 * the start and end states or to a channel, depending on whether seeding has happened.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class CaptureConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) :
    () -> Unit {
    override fun invoke() {
        val latest = RawConstraintSet(scope.containerObject.clone())
        // The first pass seeds both states; later passes hand the new set to the animation.
        if (start.value != null && end.value != null) {
            // trySend does not suspend; if the channel cannot take the set, the result is ignored
            // and this set is not delivered.
            channel.trySend(latest)
        } else {
            start.value = latest
            end.value = start.value
        }
    }
}

/*
 * Turns the current state of a ConstraintLayoutScope's container into RawConstraintSet snapshots.
 * Each invoke clones scope.containerObject, then either fills the shared start and end states or,
 * once both hold a value, passes the snapshot to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ActivityInfoBottomSheetCaptureConstraints(
    private val scope: ConstraintLayoutScope,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet>
) : () -> Unit {
    private val start: MutableState<RawConstraintSet?>
    private val end: MutableState<RawConstraintSet?>
    private val channel: Channel<RawConstraintSet>

    init {
        this.start = start
        this.end = end
        this.channel = channel
    }

    // The first snapshot seeds both start and end; later ones are sent to the channel.
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            // End gets the same instance as start, so a null in either one reseeds both.
            end.value = start.value
        } else {
            // trySend does not suspend, and its result is ignored.
            channel.trySend(rawConstraintSet)
        }
    }
}

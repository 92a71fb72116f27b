/*
 * Snapshots the layout scope's current container state as a RawConstraintSet and is meant to run
 * as a side effect after composition. The first snapshot seeds the shared start and end states,
 * and later ones go to the channel for a consumer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class CaptureConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first capture initializes both states, later ones are sent to the channel
        if (start.value != null && end.value != null) {
            // trySend never suspends, and its failure result is ignored, so a snapshot the channel
            // cannot take is dropped.
            channel.trySend(constraintSet)
        } else {
            start.value = constraintSet
            end.value = start.value
        }
    }
}

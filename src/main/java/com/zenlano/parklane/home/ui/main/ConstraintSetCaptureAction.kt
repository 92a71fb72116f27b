/*
 * Captures the current constraints of a ConstraintLayoutScope as a RawConstraintSet built from a
 * clone of its containerObject. The first capture, while either start or end is still null, seeds
 * both with the same set. Every later capture is offered to the channel for a consumer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCaptureAction(
    val scope: ConstraintLayoutScope,
    val startState: MutableState<RawConstraintSet?>,
    val endState: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>
): () -> Unit {
    override fun invoke() {
        val currentRawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        if (startState.value == null || endState.value == null) {
            startState.value = currentRawConstraintSet
            endState.value = startState.value
        } else {
            // trySend does not suspend, and its result is not checked here.
            channel.trySend(currentRawConstraintSet)
        }
    }
}

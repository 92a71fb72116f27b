/*
 * Snapshots a ConstraintLayoutScope's constraints into a RawConstraintSet after composition. The
 * first snapshot seeds both the start and end states. Later snapshots go to a channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // The snapshot wraps the clone of the scope's container object rather than the container
        // object itself.
        val targetState = RawConstraintSet(scope.containerObject.clone())
        // Both states are seeded with the same snapshot until each is non-null.
        if (start.value == null || end.value == null) {
            start.value = targetState
            end.value = start.value
        } else {
            // trySend never suspends, and a failed send is discarded here.
            channel.trySend(targetState)
        }
    }
}

/*
 * Takes a snapshot of the constraint layout's current container constraints each time it is
 * invoked. The first snapshot fills both start and end with the same set. Later snapshots go to
 * the channel instead and leave start and end untouched. trySend does not suspend, and its result
 * is not checked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class LayoutSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val currentConstraintSet =
            RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = currentConstraintSet
            end.value = start.value
        } else {
            channel.trySend(currentConstraintSet)
        }
    }
}

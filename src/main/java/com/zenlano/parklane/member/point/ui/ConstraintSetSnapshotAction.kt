/*
 * Captures the current constraints of a ConstraintLayout scope as a raw constraint set. On the
 * first call it seeds the shared start and end states, and it sends every later snapshot through a
 * channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.point.ui

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

@SuppressLint("RestrictedApi")
internal class ConstraintSetSnapshotAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    override fun invoke() {
        // Snapshot of the current constraints
        val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // If either state is unset, the call counts as the first snapshot and both states are
        // replaced by the same set.
        if (start.value == null || end.value == null) {
            // First snapshot becomes both the start and the end state
            start.value = newConstraintSet
            end.value = start.value
        } else {
            // trySend never suspends, so if the channel is full or closed the snapshot is dropped
            // and the failed result is ignored.
            channel.trySend(newConstraintSet)
        }
    }
}

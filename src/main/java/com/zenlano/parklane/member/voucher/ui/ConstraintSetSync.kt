/*
 * Runs after composition and passes the scope's recorded constraints on, so callers can compare a
 * new set against the one held in start and end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.voucher.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Snapshots the current constraint state; seeds start/end on the first run, otherwise sends it to the channel.
 */
internal class ConstraintSetSync(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // Cloning keeps the snapshot separate from the container, which the content resets and
        // refills on every composition.
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // Either state being null counts as the first run, and start and end then begin with the
        // same set.
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            end.value = start.value
        } else {
            // trySend does not suspend, so it can be called from a plain side effect.
            channel.trySend(constraintSet)
        }
    }
}

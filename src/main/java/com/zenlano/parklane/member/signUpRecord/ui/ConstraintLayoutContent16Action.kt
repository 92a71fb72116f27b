/*
 * Run as a side effect after each composition of ConstraintLayoutContent16, it snapshots the
 * scope's current constraints; while either shared state is null it seeds them, and afterwards
 * each snapshot goes to the channel's consumer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// Sends the new constraint set once start and end are known; otherwise seeds both with it.
internal class ConstraintLayoutContent16Action(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val cs = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend never suspends; if the channel cannot take the set, the returned failure is
            // ignored and that snapshot is dropped.
            channel.trySend(cs)
        } else {
            start.value = cs
            // end receives the same instance as start, so both begin from one identical set.
            end.value = start.value
        }
    }

}

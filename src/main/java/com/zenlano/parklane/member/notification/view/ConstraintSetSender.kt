/*
 * Snapshots a ConstraintLayout scope's constraints on each call, as a RawConstraintSet wrapping a
 * clone of the scope's container object. The first snapshot fills the start and end state, and
 * each later snapshot goes to the channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.notification.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        RawConstraintSet(
            scope.containerObject.clone()
        ).also { cs ->
            // The first set seeds both start and end; later sets go to the channel
            if (start.value != null && end.value != null) {
                // trySend never suspends. If the channel rejects the set, the failed result is
                // ignored and that set is dropped.
                channel.trySend(cs)
            } else {
                start.value = cs
                end.value = start.value
            }
        }
    }
}

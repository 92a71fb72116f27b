/*
 * Snapshots the ConstraintLayout scope's container object as a RawConstraintSet on each call.
 * While start or end is still null, the snapshot seeds both states with the same set. Once both
 * hold a value, later snapshots go to the channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.voucher.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * DESC: ConstrainScope 更新時的動作
 */

internal class ConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val state = scope.containerObject.clone().run {
            RawConstraintSet(
                this,
            )
        }
        if (start.value != null && end.value != null) {
            // trySend never suspends; if the channel cannot take the set right now, this snapshot
            // is not delivered.
            channel.trySend(state)
        } else {
            start.value = state
            end.value = start.value
        }
    }

}

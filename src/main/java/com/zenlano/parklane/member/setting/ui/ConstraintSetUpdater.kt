/*
 * Snapshots the layout scope's current constraints as a RawConstraintSet and routes it: while
 * either start or end state is null, both receive it; afterwards it is offered to the channel. The
 * suppression allows access to internal ConstraintLayout members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class ConstraintSetUpdater(private val scope: ConstraintLayoutScope, private val start: MutableState<RawConstraintSet?>, private val end: MutableState<RawConstraintSet?>, private val channel: Channel<RawConstraintSet>): () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())

        // Seeds both states on first use; afterwards new sets go through the channel
        if(start.value == null || end.value == null) {
            start.value = set
            end.value = set

            return
        }

        // trySend does not suspend; if the channel cannot accept the set, it is dropped.
        channel.trySend(set)
    }
}

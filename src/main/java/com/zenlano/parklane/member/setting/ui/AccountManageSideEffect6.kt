/*
 * Side-effect callback that snapshots the scope's current constraint container after composition,
 * then either seeds the start and end states or, once both exist, sends the snapshot to a channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class AccountManageSideEffect6(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // Snapshot the current constraints; send them once both states are set, otherwise seed both
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend, so if the channel cannot take the set, the snapshot is
            // dropped.
            channel.trySend(set)
            return
        }
        start.value = set
        // end takes the same instance as start; if only one state was set before, both are
        // overwritten.
        end.value = start.value
    }
}

/*
 * Wraps the layout scope's container object in a RawConstraintSet on each call. The first call,
 * while either state is null, stores that set as both start and end; later calls hand it to the
 * channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class SnapshotConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val snap = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = snap
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel is full or closed, this snapshot is
            // dropped.
            channel.trySend(snap)
        }
    }
}

/*
 * Snapshots the scope's container as a RawConstraintSet. While start or end is still null, the
 * snapshot seeds both, so they begin equal; every later snapshot is sent to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class StartEndCaptureA(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val captured = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = captured
            end.value = start.value
        } else {
            // trySend never suspends; if the channel cannot take the value now, this snapshot is
            // dropped.
            channel.trySend(captured)
        }
    }
}

/*
 * Takes a RawConstraintSet snapshot of the layout scope's current constraints on each call. The
 * first snapshot fills both start and end. Once both are set, each later snapshot goes to the
 * channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val cSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend, so a snapshot the channel cannot accept is dropped.
            channel.trySend(cSet)
        } else {
            start.value = cSet
            // end gets the same instance as start, so both hold one set until later snapshots go
            // to the channel.
            end.value = start.value
        }
    }
}

/*
 * Each call snapshots the ConstraintLayoutScope's current container as a RawConstraintSet. The
 * snapshot goes either into the start and end states or into the channel. The file-level
 * suppression is what permits the library-internal members used here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSender(private val scope: ConstraintLayoutScope,
                          private val start: MutableState<RawConstraintSet?>,
                          private val end: MutableState<RawConstraintSet?>,
                          private val channel: Channel<RawConstraintSet>) : () -> Unit {
    override fun invoke() {
        val cs = RawConstraintSet(
            scope.containerObject.clone()
        )
        // Once both sets exist, new sets go through the channel; otherwise seed both with this one
        if (start.value != null && end.value != null) {
            // trySend never suspends; if the channel cannot take the set right now, the set is
            // dropped.
            channel.trySend(cs)
            return
        }
        start.value = cs
        // Both states now hold the same set object.
        end.value = start.value
    }
}

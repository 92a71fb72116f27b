/*
 * Snapshots the layout scope's current constraint container as a RawConstraintSet. While either
 * state is null, the new set is written to both start and end, so both hold the same instance.
 * Once both are set, each later snapshot is offered to the channel with the non-suspending
 * trySend, and the states stay unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        RawConstraintSet(scope.containerObject.clone()).also {
            // The first set seeds both states; later ones are sent through the channel
            if (start.value != null && end.value != null) {
                channel.trySend(it)
            } else {
                start.value = it
                end.value = start.value
            }
        }
    }
}

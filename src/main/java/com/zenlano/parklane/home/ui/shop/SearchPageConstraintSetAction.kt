/*
 * Captures a clone of the constraint layout scope's container as a RawConstraintSet on each
 * invocation, sharing the start and end states and the channel with its creator. Once both states
 * hold a set, snapshots go to the channel; until then they seed the states.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class SearchPageConstraintSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        val currentSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend, and its result is not checked here.
            channel.trySend(currentSet)
            return
        } else {
            start.value = currentSet
            // Both states get the same set, so a call made while either is null leaves start and
            // end equal.
            end.value = start.value
        }
    }

}

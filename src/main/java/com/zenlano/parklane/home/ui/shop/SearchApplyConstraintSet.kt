/*
 * Turns the scope's current constraints into a RawConstraintSet each time it is invoked. The first
 * capture fills both the start and end states with the same set. After that, each new capture goes
 * to the channel and the states stay as they are.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class SearchApplyConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        // The set is rebuilt from the scope's container object on every call, whichever branch
        // then runs.
        val constraintSet = RawConstraintSet(this.scope.containerObject.clone())
        // With both states already set, the new set goes through the channel.
        if (start.value != null && end.value != null) {
            // trySend returns without suspending, and its result is not checked here.
            channel.trySend(constraintSet)
            return
        }
        // Otherwise both states get this one set, so start and end begin equal.
        start.value = constraintSet
        end.value = start.value
    }
}

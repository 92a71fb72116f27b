/*
 * Turns the layout scope's current container into a RawConstraintSet each time it is invoked. The
 * first snapshot fills both start and end, and every later one goes to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val new = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend; if the channel cannot take the set, it is dropped and the
            // result is ignored.
            channel.trySend(new)
        } else {
            start.value = new
            // Both states hold the same instance, so the next call sees both non-null and goes to
            // the channel.
            end.value = start.value
        }
    }
}

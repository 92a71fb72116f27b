/*
 * After a composition, snapshots the layout scope's container object as a new RawConstraintSet:
 * the first snapshot fills both start and end with that one set, and every later one goes to the
 * channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class CaptureConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        val newCS = RawConstraintSet(scope.containerObject.clone())
        if ((start.value != null) && (end.value != null))
            // trySend does not suspend, so this call returns at once inside a side effect.
            channel.trySend(newCS)
        else {
            start.value = newCS
            end.value = start.value
        }
    }
}

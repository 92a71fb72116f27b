/*
 * Each time it is invoked, a RawConstraintSet is built from the scope's current container object.
 * This lets it serve as a SideEffect callback, feeding either the shared start and end states or a
 * channel read by other code.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class RegisterEmailSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    // The first snapshot fills both ends; later ones are sent through the channel
    override fun invoke() {
        val snapshot = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = snapshot
            end.value = start.value
        } else {
            // trySend never suspends; if the channel refuses the element, the result is ignored
            // and that snapshot is lost.
            channel.trySend(snapshot)
        }
    }
}

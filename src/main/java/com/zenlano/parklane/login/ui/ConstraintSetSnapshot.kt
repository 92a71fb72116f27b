/*
 * Turns the layout scope's current container into a cloned RawConstraintSet each time it is
 * called. The first capture fills both start and end; later captures go to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        val raw = RawConstraintSet(scope.containerObject.clone());
        // The channel path needs both states to be non-null. If either is null, one clone becomes
        // both start and end. trySend does not suspend.
        if (start.value != null && end.value != null) channel.trySend(raw) else {
            start.value = raw
            end.value = start.value
        }
    }
}

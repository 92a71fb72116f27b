/*
 * Each call takes a snapshot of the layout scope's container object; while start or end is still
 * null, the snapshot seeds both states, and once both are set, each later snapshot goes to the
 * channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // Once both sets are initialized, later updates are sent through the channel
        when {
            start.value != null && end.value != null -> {
                channel.trySend(set)
            }
            else -> {
                start.value = set
                // End gets the same instance that was just stored in start, so the two states
                // begin identical.
                end.value = start.value
            }
        }
    }
}

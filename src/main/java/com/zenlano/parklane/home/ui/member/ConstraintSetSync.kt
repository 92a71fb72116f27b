/*
 * Snapshots the ConstraintLayout scope's current constraints into a RawConstraintSet on each
 * invocation. The first snapshot seeds both the start and end states; every later snapshot is sent
 * through the channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSync(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        @Suppress("DEPRECATION")
        val constraintsSet = RawConstraintSet(scope.containerObject.clone())
        // Seeding runs whenever either state is still null, so once both hold a value, later calls
        // only reach the channel.
        if (start.value == null || end.value == null) {
            // we initialize both start and end to the same value for the first
            // time we enter
            start.value = constraintsSet
            end.value = start.value
        } else {
            // trySend does not suspend, so if the channel's buffer is full, this snapshot is not
            // delivered.
            channel.trySend(constraintsSet)
        }
    }
}

/*
 * Snapshots the constraint layout scope's current constraints each time it runs. The first
 * snapshot seeds the start and end states, and each later one is sent on the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.rights.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class BadgeInfoSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any?>,
): Function0<Unit> {
    override fun invoke() {
        // Cloning keeps later edits to the scope's container out of this snapshot.
        val nextSet = androidx.constraintlayout.compose.RawConstraintSet(scope.containerObject.clone())
        // The first set seeds both states; later sets are sent through the channel
        if (start.value == null || end.value == null) {
            start.value = nextSet
            end.value = start.value
            return
        }
        // trySend returns at once instead of suspending, which suits this plain callback.
        channel.trySend(nextSet)
    }
}

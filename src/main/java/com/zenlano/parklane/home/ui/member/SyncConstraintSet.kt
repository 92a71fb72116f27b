/*
 * Takes a snapshot of the constraint set built by the current composition and routes it. Until
 * both start and end hold a set, each call seeds them. After that, each snapshot is offered to the
 * channel through a non-suspending trySend.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class SyncConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val latest =
            RawConstraintSet(
                scope.containerObject.clone()
            )
        // If only one of the two states is null, both are re-seeded with the same new set.
        if (start.value != null && end.value != null) {
            channel.trySend(latest)
            return
        } else {
            start.value = latest
            end.value = start.value
        }
    }
}

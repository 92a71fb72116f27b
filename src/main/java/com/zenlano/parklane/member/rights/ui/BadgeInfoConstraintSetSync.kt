/*
 * Snapshots the scope's current constraints as a RawConstraintSet. It seeds both start and end
 * with that set, or, once both hold a set, pushes it onto the channel instead.
 * BadgeInfoViewConstraintContent runs it through SideEffect after composing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.rights.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class BadgeInfoConstraintSetSync(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet?>
) : Function0<Unit> {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // Once both ends are known, further changes go through the channel
        if (start.value != null && end.value != null) {
            channel.trySend(set)
            return
        }
        start.value = set
        // Both states now refer to the same set instance.
        end.value = start.value
    }
}

/*
 * Runs as a composition side effect that takes the layout scope's constraint container and wraps a
 * clone of it in a RawConstraintSet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.notification.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

// Seeds the start/end constraint sets on first run, afterwards forwards every new set through the channel.
internal class NotificationViewSideEffect(
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // Seeding happens when either state is null, so clearing just one of them reseeds both.
        if (null == start.value || null == end.value) {
            start.value = set
            // Both states now hold the same set, so the channel branch is reached only after both
            // are non-null.
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel cannot take the set right away, the set is
            // not sent.
            channel.trySend(set)
        }
    }
}

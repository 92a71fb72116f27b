@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.notification.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

/**
 * Captures the current constraint set: stores it as start and end the first time,
 * afterwards sends it to the channel.
 * */
internal class ViewConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // The container is cloned so later changes to it do not alter the captured set.
        val set = RawConstraintSet(scope.containerObject.clone())

        // On the first capture, start and end are seeded with the same set. Later sets go to the
        // channel.
        if (start.value == null || end.value == null) {
            start.value = set
            end.value = start.value
        } else {
            // trySend does not suspend. If the channel is full or closed, the set is dropped.
            channel.trySend(element = set)
        }
    }
}

/*
 * Each call copies the scope's current container into a new RawConstraintSet. The first copy fills
 * both start and end states, and later copies go to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSendAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
): () -> Unit {
    override fun invoke() {
        val new = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = new
            // Both states now point at the same set, so start and end begin equal.
            end.value = start.value
        } else {
            // trySend does not suspend, and a set that the channel cannot accept is dropped.
            channel.trySend(new)
        }
    }
}

/*
 * Run as a SideEffect, this captures the constraints the layout scope has built and either seeds
 * start and end with them, when either is still null, or queues them on the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class PointHistoryConstraintSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val raw = RawConstraintSet(scope.containerObject.clone())

        if (start.value == null || end.value == null) {
            start.value = raw
            end.value = start.value
        } else {
            // The trySend result is ignored, so a full or closed channel drops this snapshot.
            channel.trySend(
                element = raw
            )
        }
    }
}

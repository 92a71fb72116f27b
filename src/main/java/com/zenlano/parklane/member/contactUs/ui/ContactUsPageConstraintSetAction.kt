/*
 * Copies the layout scope's container state into a RawConstraintSet on each call; while start or
 * end is null, both receive the same snapshot, otherwise it goes to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.contactUs.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ContactUsPageConstraintSetAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
): Function0<Unit> {
    override fun invoke() {
        val raw = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = raw
            end.value = start.value
        }
        else {
            // trySend never suspends and its result is ignored, so a snapshot the channel rejects
            // is dropped.
            channel.trySend(raw)
        }
    }
}

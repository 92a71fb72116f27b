/*
 * Captures the container's current constraints as a raw set; the first capture seeds both start
 * and end, and later ones go through the channel to a consumer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.coupon.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSnapshot(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {

    override fun invoke() {
        val rawSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = rawSet
            // After the first capture, start and end hold the same set until a later capture comes
            // through the channel.
            end.value = start.value
        } else {
            // This send never suspends; if the channel refuses the set, it is dropped.
            channel.trySend(rawSet)
        }
    }

}

/*
 * Side effect that snapshots the constraint layout scope's container as a raw constraint set. On
 * the first runs it stores that set in both start and end. Once both are filled, each later
 * snapshot is sent through the channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.coupon.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class CustomerCouponListPlaceHolderSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // Once both states hold a set, later sets go through the channel
        if (start.value != null && end.value != null) {
            // trySend does not suspend, so a set the channel cannot accept is not delivered.
            channel.trySend(set)
            return
        }
        start.value = set
        // end copies the set just written to start, so after the first run both states hold the
        // same set.
        end.value = start.value
    }
}

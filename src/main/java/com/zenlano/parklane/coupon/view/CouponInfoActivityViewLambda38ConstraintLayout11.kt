@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Sends the current constraints to the channel once both states are set;
 * otherwise stores them in both states.
 */
internal class CouponInfoActivityViewLambda38ConstraintLayout11(
    val scope: ConstraintLayoutScope,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    /**
     * The set is built from a clone, so later edits to the scope's container do not change a
     * stored or sent set. On the first run both states are null, so both get the same snapshot.
     * After that, each run offers the set to the channel. trySend does not suspend; if the channel
     * cannot take it, the set is dropped.
     */
    override fun invoke() {
        val newSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            channel.trySend(newSet)
        } else {
            start.value = newSet
            end.value = start.value
        }
    }
}

/*
 * Snapshots the constraints declared during composition by cloning the scope's container object
 * into a raw constraint set. The first run, while start or end is still null, stores the same set
 * in both; once both exist, each new set is offered to the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class CouponInfoSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override operator fun invoke() {
        val constraintSetForInlineDsl =
            RawConstraintSet(
                scope.containerObject.clone()
            )
        if (start.value != null && end.value != null) {
            channel.trySend(constraintSetForInlineDsl)
        } else {
            start.value = constraintSetForInlineDsl
            end.value = constraintSetForInlineDsl
        }
    }
}

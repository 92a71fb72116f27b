/*
 * Requests a fresh measure. Flipping the boolean changes the state on every call, which
 * invalidates the measure policy that reads it, and knownDirty is set on the constraint set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.coupon.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class CustomerCouponListRemeasureRequest(
    private val remeasureRequesterState : MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {

    override operator fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}

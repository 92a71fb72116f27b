/*
 * Toggles the boolean state so its value differs on every call, which invalidates any measurement
 * that read it. It also flags the constraint set as dirty, so the next measure rebuilds it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class CouponInfoActivityViewLambda38ConstraintLayout3(
    val remeasureRequesterState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Mark the ConstraintSet as 'dirty'
        constraintSet.knownDirty = true
    }
}

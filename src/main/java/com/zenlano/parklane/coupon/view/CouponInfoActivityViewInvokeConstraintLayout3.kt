/*
 * Each call flips a boolean state and marks the constraint set dirty. Flipping always produces a
 * changed value, so any measurement that read this state is invalidated and runs again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class CouponInfoActivityViewInvokeConstraintLayout3(val remeasureRequesterState: MutableState<Boolean>, val
        constraintSet: ConstraintSetForInlineDsl) : Function0<Unit> {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Mark the ConstraintSet as 'dirty'
        constraintSet.knownDirty = true
    }
}

/*
 * Callback that forces a re-measure: it flips the flag that the measure policy reads and marks the
 * constraint set knownDirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class CouponListRemeasureRequest(private val remeasureRequesterState: MutableState<Boolean>,
                                         private val constraintSet: ConstraintSetForInlineDsl) : () -> Unit{

    override fun invoke() {
        with(remeasureRequesterState){
            // Toggling changes the value on every call. Setting it to true would not change it
            // after the first call.
            value = !value
        }
        constraintSet.knownDirty = true
    }
}

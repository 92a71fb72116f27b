// Uses the constraint layout API that is published only for its inline functions
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ConstraintRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    /**
     * Negating the flag always changes its value, so the read in ConstraintMeasurePolicy sees a
     * change. knownDirty marks the constraint set to be applied again on that measure.
     */
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}

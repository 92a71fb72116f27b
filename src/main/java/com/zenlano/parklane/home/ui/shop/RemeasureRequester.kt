/*
 * Callback that forces a new ConstraintLayout measure: it flips the Boolean the measure policy
 * reads and marks the constraint set as known dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureRequester(
    val remeasureRequesterState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl,
):()-> Unit{
    override fun invoke() {
        remeasureRequesterState.value= !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}

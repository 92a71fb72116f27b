/*
 * Forces a fresh constraint solve. Flipping the boolean changes state that the measure policy
 * reads, which invalidates measurement, and knownDirty marks the constraint set for rebuilding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class NewsActivityInfoConstraintLayout3(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet:ConstraintSetForInlineDsl,
){
    operator fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }

}

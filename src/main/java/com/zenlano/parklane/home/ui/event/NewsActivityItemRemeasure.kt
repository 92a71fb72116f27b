@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class NewsActivityItemRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Flipping the state makes the measure policy read a new value and remeasure.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marks the set dirty so the next measure does not treat the constraints as unchanged.
        constraintSet.knownDirty = true
    }
}

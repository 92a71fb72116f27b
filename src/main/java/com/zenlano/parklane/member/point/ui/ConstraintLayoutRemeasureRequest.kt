@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Forces a remeasure: the measure policy reads the toggled state, so each call invalidates that
 * pass.
 */
internal class ConstraintLayoutRemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {

    override fun invoke() {
        remeasureRequesterState.value =
            !remeasureRequesterState.value /* toggle the state to force a remeasure */
        constraintSet.knownDirty = true /* make sure the constraints get recalculated */
    }
}

/*
 * Flips a Boolean state and sets knownDirty on the inline constraint set;
 * ConstraintLayoutMeasurePolicy reads that state during measure, so each call invalidates
 * measurement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Lambda to request remeasure.
 */
internal class RemeasureRequesterLambda(
    val remeasureRequesterState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Toggling gives the state a different value on every call, so readers always observe a
        // change.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}

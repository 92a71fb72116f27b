/*
 * Flipping the Boolean writes a new value to state that a measure pass may have read, so that pass
 * runs again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState

/**
 * Requests a remeasure and marks the constraint set as dirty.
 */
private class RemeasureToggle(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: androidx.constraintlayout.compose.ConstraintSetForInlineDsl
) : () -> Unit {

    override fun invoke() {
        // Negating the current value means every call changes it, even on repeated calls.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }

}

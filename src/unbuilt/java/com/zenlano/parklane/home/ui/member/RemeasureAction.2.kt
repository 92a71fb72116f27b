/*
 * Requests a new measure of a constraint layout: it toggles the state that a measure policy reads,
 * as ConstraintMeasurePolicy does, and flags the constraint set as dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class RemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Flipping the state forces a new measure pass
        remeasureRequesterState.value = !remeasureRequesterState.value
        this.constraintSet.isKnownDirty = true
    }
}

/*
 * Forces a constraint layout to remeasure. Toggling the boolean changes a state that is read
 * during measure, and the constraint set is flagged as dirty.
 */
package com.zenlano.parklane.event.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class RemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : (() -> Unit) {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.setKnownDirty(true)
    }
}

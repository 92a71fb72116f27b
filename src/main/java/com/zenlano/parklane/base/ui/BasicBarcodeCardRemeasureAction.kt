@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Invoked to force a new measure of the card layout.
 */
internal class BasicBarcodeCardRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSetForInlineDsl: ConstraintSetForInlineDsl,
) : Function0<Unit> {
    override fun invoke() {
        // toggle the state read during measure so that the layout is measured again
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Also marks the inline constraint set dirty for the measure this triggers.
        constraintSetForInlineDsl.knownDirty = true
    }
}

/*
 * Requests a new measure pass by flipping the boolean state the measure policy reads, for example
 * false to true, and by marking the constraint set knownDirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class CustomerBarcodeCardConstraintRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val measuredSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {

    override fun invoke() {
        remeasureRequesterState.value = remeasureRequesterState.value.not()
        measuredSet.knownDirty = true
    }
}

/*
 * Asks for a new measurement by changing the state the measure policy reads and by marking the
 * constraint set dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

// Remeasure request lambda inside ConstraintLayout
internal class ImageViewerRemeasureAction(

    private val remeasureRequesterState: androidx.compose.runtime.MutableState<kotlin.Boolean>,

    private val constraintSet: androidx.constraintlayout.compose.ConstraintSetForInlineDsl

) : kotlin.Function0<kotlin.Unit> {


    override fun invoke() {
        // Toggling means each call writes a value that differs from the current one, so two calls
        // in a row both count.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}

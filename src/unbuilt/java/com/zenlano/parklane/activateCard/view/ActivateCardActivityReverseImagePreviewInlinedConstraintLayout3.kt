package com.zenlano.parklane.activateCard.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

// Flips the requester state so that its readers measure again, and marks the constraint set dirty.
class ActivateCardActivityReverseImagePreviewInlinedConstraintLayout3(
    @JvmField val remeasureRequesterState: MutableState<Boolean>,
    @JvmField val constraintSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {
    override operator fun invoke() {
        // Inverting the value always changes it, so its readers are invalidated whatever its
        // previous value was.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.isKnownDirty = true
    }
}

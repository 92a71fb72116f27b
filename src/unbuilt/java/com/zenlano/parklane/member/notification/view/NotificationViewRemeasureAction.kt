package com.zenlano.parklane.member.notification.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Asks the constraint layout to measure again: flips the remeasure flag and
 * marks the inline constraint set as dirty.
 */
class `NotificationActivity$View$$inlined$ConstraintLayout$3`(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    /**
     * Each call requests a fresh measure pass, so a new constraint set is picked up on the next
     * layout.
     */
    override fun invoke() {
        // Inverting the flag always changes the state that is handed to the measure policy, even
        // if it was already toggled before.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}

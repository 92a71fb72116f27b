/*
 * Requests a new ConstraintLayout measure pass by negating a Boolean state that the measure
 * policies read, and flags the constraint set as dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureRequestAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {

    override fun invoke() {
        // Only a change of value notifies readers, so the flag is negated rather than set to true.
        remeasureRequesterState.value = !remeasureRequesterState.value // toggle to request a remeasure
        constraintSet.knownDirty = true // mark the constraint set as changed
    }
}

/*
 * Forces a fresh layout: flipping the boolean invalidates any measure that reads this state, and
 * knownDirty marks the constraint set for re-solving.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureAction(
    val remeasureRequesterState:MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl
):()->Unit{
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}

/*
 * Callback that forces a new layout pass: flipping the shared Boolean invalidates measure blocks
 * that read it, and knownDirty marks the constraint set for re-evaluation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
):()->Unit{
    override fun invoke() {
        // Only the change matters, not the resulting value.
        remeasureRequesterState.let { mutableState ->
            mutableState.value = !mutableState.value
        }
        constraintSet.knownDirty = true
    }

}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Fits anywhere a () -> Unit callback is taken. The flag's value carries no meaning, only its
 * change does.
 */
internal class RemeasureRequester(
        val remeasureRequesterState: MutableState<Boolean>,
        val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Toggling the state forces a remeasure; the constraint set is marked dirty so it gets rebuilt
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}

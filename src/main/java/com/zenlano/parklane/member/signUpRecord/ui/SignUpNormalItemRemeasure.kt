/*
 * Forces a new layout pass by toggling the boolean state that a measure policy reads, and by
 * marking the constraint set knownDirty so its constraints are applied again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class SignUpNormalItemRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) {
    operator fun invoke() {
        constraintSet.apply {
            // Flipping guarantees a real change on every call: false becomes true, then true
            // becomes false.
            remeasureRequesterState.value = !remeasureRequesterState.value
            knownDirty = true
        }
    }
}

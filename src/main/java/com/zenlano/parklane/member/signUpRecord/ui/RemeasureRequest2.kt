/*
 * Calling this asks for another layout pass. It inverts the shared Boolean that measure policies
 * read and flags the constraint set through knownDirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureRequest2(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        // The dirty flag is set after the toggle, in the same call, so both are in place before
        // the next measure runs.
        constraintSet.knownDirty = true
    }
}

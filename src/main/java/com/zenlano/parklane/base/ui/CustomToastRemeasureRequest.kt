/*
 * Requests a new layout pass: invoking it flips remeasureRequesterState, which measure policies
 * reading it observe, and flags constraintSetFinal as knownDirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

@Suppress("DEPRECATION")
internal class CustomToastRemeasureRequest(
    val remeasureRequesterState: MutableState<Boolean>,
    val constraintSetFinal: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSetFinal.knownDirty = true
    }
}

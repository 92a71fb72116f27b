/*
 * Forces a new constraint layout pass by changing a state that the measure pass reads, and marks
 * the constraint set as dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ChangeEmailBottomSheetRemeasureAction(
    val remeasureRequester: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Flipping the flag instead of setting it to true makes every call a real value change.
        remeasureRequester.value = !remeasureRequester.value
        constraintSet.knownDirty = true
    }
}

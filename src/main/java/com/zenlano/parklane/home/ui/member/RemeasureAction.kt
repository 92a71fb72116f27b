/*
 * A no-argument callback that forces a new layout pass: each call flips a boolean state that the
 * layout observes and marks the inline constraint set dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        toggleRemeasure();
    }

    private fun toggleRemeasure() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Without this flag the set could be treated as unchanged on the next measure.
        constraintSet.knownDirty = true
    }
}

/*
 * Forces a new measure pass: it flips a Boolean that ConstraintLayoutMeasurePolicy reads while
 * measuring, and it flags the constraint set as dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.activateCard.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ConstraintLayoutRemeasure(private var remeasureRequesterState: MutableState<Boolean>, private var constraintSet: ConstraintSetForInlineDsl): () -> Unit{
    override fun invoke() {
        // Toggling rather than assigning true means every call changes the value, true to false or
        // false to true.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}

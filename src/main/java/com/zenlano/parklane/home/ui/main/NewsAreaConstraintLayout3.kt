/*
 * Asks the layout to measure again by changing state that the measure policy reads and by marking
 * the constraint set dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class NewsAreaConstraintLayout3(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
): () -> Unit {

    override fun invoke() {
        // Toggling yields a new value on every call, so repeated requests each invalidate.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true;
    }

}

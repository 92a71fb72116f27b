/*
 * Remeasure request: each call toggles the Boolean state and marks the inline constraint set
 * dirty, so a measure pass that read the state runs again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import kotlin.jvm.functions.Function0

internal class CustomToastRemeasureBlock(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) :
    Function0<Unit> {
    override operator fun invoke() {
        // Toggling, rather than setting true, changes the value on every call, so repeated
        // requests each invalidate the reader.
        remeasureRequesterState.value = !remeasureRequesterState.value

        constraintSet.knownDirty = true
    }
}

/*
 * The dialog's content invokes this to force a new measure pass; the measure policy reads
 * remeasureRequesterState, so changing its value invalidates that pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import kotlin.jvm.internal.Lambda

/**
 * Flips the remeasure flag and marks the constraint set dirty.
 */
internal class ApiErrorAlertDialogRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override operator fun invoke() {
        val state = remeasureRequesterState
        // Toggling guarantees a changed value, so every call invalidates, even when calls repeat.
        state.value = (state.value.not())
        this.constraintSet.knownDirty = true
    }
}

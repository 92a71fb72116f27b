/*
 * Requests a new layout: the toggled boolean is state that measuring reads, and the constraint set
 * is flagged as dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RegisterAccountRemeasure(private val remeasureRequesterState: MutableState<Boolean>, private val constraintSet: ConstraintSetForInlineDsl) : () -> Unit {
    override fun invoke() {
        val remeasureRequesterState = remeasureRequesterState
        // Xor with true flips the value, for example false to true, so every call counts as a
        // change.
        remeasureRequesterState.value = (remeasureRequesterState.value xor true)
        constraintSet.knownDirty = true
    }
}

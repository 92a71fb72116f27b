@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Requests a new measure pass by toggling the requester state and marking the constraint set dirty.
 */
internal class RemeasureOnClick(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override operator fun invoke() {
        // Flipping instead of assigning true always changes the value, so every measure pass
        // reading it reruns.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marked after the toggle so the rerun measure pass rebuilds constraints rather than
        // reusing them.
        constraintSet.knownDirty = true
    }
}

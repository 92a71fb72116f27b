/*
 * Requests a new measure pass: it flips a Boolean state that the measure policy reads, and it
 * marks the inline constraint set as dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class CustomerPagePlaceholderRemeasure(
    private val remeasureRequester: MutableState<Boolean>,
    @SuppressLint("RestrictedApi") private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Flipping makes the value differ on every call, so each call counts as a state change.
        remeasureRequester.value = !remeasureRequester.value
        constraintSet.knownDirty = true
    }
}

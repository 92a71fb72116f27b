/*
 * Callback that forces the ConstraintLayout to measure again by toggling a flag the measure policy
 * reads and marking the constraint set dirty; the flag's value itself means nothing, only its
 * change matters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureRequester(private val remeasureRequesterState: MutableState<Boolean>,private val constraintSet: ConstraintSetForInlineDsl): () -> Unit {

    override fun invoke() {
        // request measure of ConstraintLayout
        remeasureRequesterState.value = !remeasureRequesterState.value // this is observed during the measurement
        constraintSet.knownDirty = true
    }
}

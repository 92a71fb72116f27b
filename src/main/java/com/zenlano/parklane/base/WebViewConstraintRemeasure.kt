/*
 * When invoked, flips the boolean that WebViewConstraintMeasurePolicy reads and marks the inline
 * constraint set as known dirty. Because the value is inverted rather than set, every call changes
 * it and so triggers a remeasure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class WebViewConstraintRemeasure(private val remeasureRequesterState: MutableState<Boolean>,
                                 private val constraintSet: ConstraintSetForInlineDsl): () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }


}

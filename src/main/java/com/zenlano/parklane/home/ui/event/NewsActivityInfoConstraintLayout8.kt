/*
 * Callback that invalidates layout measurement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * 切换 remeasureRequesterState 以触发重新测量，并把约束集标记为已变更。
 */
internal class NewsActivityInfoConstraintLayout8(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Negation changes the value on every call, for example false to true and then back, so
        // each call is a real state change.
        remeasureRequesterState.value = !remeasureRequesterState.value // Force a remeasure
        // The constraint set is also flagged dirty.
        constraintSet.knownDirty = true
    }
}

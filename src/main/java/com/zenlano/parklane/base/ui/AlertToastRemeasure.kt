/*
 * Forces a new measure of an inline constraint layout: flipping the boolean notifies the measure
 * policy that reads it, and the constraint set is flagged dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class AlertToastRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {

    override fun invoke() {
        with(remeasureRequesterState) { value = !value }
        constraintSet.knownDirty = true
    }
}

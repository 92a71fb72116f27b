/*
 * Forces a new measure pass by writing the boolean state that the nested measure policy reads and
 * flagging the constraint set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Action that triggers remeasure by toggling [remeasureRequesterState]
 * and marking [constraintSet] as dirty.
 */
internal class ConstraintLayoutRemeasureActionNested(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Negating always changes the value, so false becomes true and true becomes false, and
        // each call counts as a write.
        remeasureRequesterState.value = remeasureRequesterState.value.not()
        constraintSet.knownDirty = true
    }
}

/*
 * A zero-argument callable that forces a re-measure. It flips a boolean that the measure policy
 * reads and flags the shared constraint set through knownDirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.scan.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ScanCodeRemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
): () -> Unit {
    override fun invoke() {
        // Negating the value makes every call produce a change, even repeated ones.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}

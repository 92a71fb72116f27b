@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.rights.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

// Forces a remeasure by flipping the state read during measurement and marking the constraints dirty.
internal class BadgeInfoConstraintLayout8(private val remeasureRequesterState: MutableState<Boolean>, private val constraintSet: ConstraintSetForInlineDsl) : Function0<Unit> {
    override fun invoke() {
        // Only the change matters. Toggling always differs from the old value, so readers are
        // invalidated.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // The constraints are marked dirty so the next measure rebuilds them.
        constraintSet.knownDirty = true
        return
    }

}

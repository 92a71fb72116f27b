/*
 * Builds a callback that flips the Boolean remeasure flag read by the measure policy and marks the
 * constraint set dirty. The state must already hold a Boolean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.favorite.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal fun FavoriteListRemeasureAction(
    remeasureRequesterState: MutableState<Any?>,
    constraintSet: ConstraintSetForInlineDsl,
) = {
    remeasureRequesterState.value = !(remeasureRequesterState.value as Boolean)
    constraintSet.knownDirty = true
}

/*
 * Requests a new measure pass: flipping the boolean always changes the state the measure policy
 * reads, and knownDirty marks the constraint set for recomputation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class NewsActivityInfoRemeasure(
  public val remeasureRequesterState: MutableState<Boolean>,
  public val constraintSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {
  public override operator fun invoke() {
    remeasureRequesterState.`value` = !remeasureRequesterState.`value`
    constraintSet.knownDirty = true
  }
}

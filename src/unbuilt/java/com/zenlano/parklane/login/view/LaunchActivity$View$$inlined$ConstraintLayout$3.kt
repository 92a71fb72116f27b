/*
 * Forces a new measure: it flips the flag the measure policy reads, false to true or back, and
 * marks the constraint set dirty.
 */
package com.zenlano.parklane.login.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class `LaunchActivity$View$$inlined$ConstraintLayout$3`(
  val `$remeasureRequesterState`: MutableState<Boolean>,
  val `$constraintSet`: ConstraintSetForInlineDsl,
) : Function0<Unit> {
  override operator fun invoke() {
    `$remeasureRequesterState`.value =
        `$remeasureRequesterState`.value.not()
    `$constraintSet`.knownDirty = true
  }
}

/*
 * Forces the constraint layout to redo its work: flipping remeasureRequesterState invalidates the
 * measure policy that reads it, and knownDirty marks the constraint set for rebuilding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ShopInfoConstraintResetLambda(
        private val remeasureRequesterState: MutableState<Boolean>,
        private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
      override fun invoke() {
        // The value is toggled rather than set, so each call changes it (false to true, then
        // back), and every call produces a state write.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
      }
    }

/*
 * Requests a remeasure by toggling the boolean state that measurement reads and setting knownDirty
 * on the constraint set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class NewsAreaConstraintRemeasure(
	private val remeasureRequesterState: MutableState<Boolean>,
	private val constraintSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {
	override fun invoke() {
		// Toggled so every call writes a changed value.
		remeasureRequesterState.value = !remeasureRequesterState.value
		constraintSet.knownDirty = true
	}
}

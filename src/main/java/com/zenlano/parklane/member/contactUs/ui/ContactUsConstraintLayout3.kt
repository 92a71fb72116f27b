/*
 * Requests a new measure pass: toggling the Boolean invalidates any measure pass that read it, and
 * the constraint set is flagged as dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.contactUs.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

@Suppress("RestrictedApi")
internal class ContactUsConstraintLayout3(
	private val remeasureRequesterState: MutableState<Boolean>,
	private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
	override fun invoke() {
		// Flipping the value guarantees that it changes on every call.
		remeasureRequesterState.value = !remeasureRequesterState.value
		constraintSet.knownDirty = true
	}
}

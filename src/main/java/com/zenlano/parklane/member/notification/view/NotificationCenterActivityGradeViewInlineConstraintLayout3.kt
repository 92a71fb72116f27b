/*
 * Requests a remeasure by flipping a boolean that the measure policy reads, which always changes
 * its value. It also flags the inline constraint set as known dirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.notification.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class NotificationCenterActivityGradeViewInlineConstraintLayout3(
	private val remeasureRequesterState: MutableState<Boolean>, 
	private val constraintSet: ConstraintSetForInlineDsl) : Function0<Unit> {
	override fun invoke() {
		remeasureRequesterState.value = ! remeasureRequesterState.value
				constraintSet.knownDirty = true
			 
	} 
}

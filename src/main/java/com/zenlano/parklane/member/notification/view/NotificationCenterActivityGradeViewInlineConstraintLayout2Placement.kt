/*
 * Places the children by delegating to the shared measurer with the same measurables and placeable
 * map that the measure pass used. It must therefore run after that pass has filled the map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class NotificationCenterActivityGradeViewInlineConstraintLayout2Placement(
	private val measurer: Measurer2, 
	private val measurables: List<Measurable>, 
	private val placeableMap: MutableMap<Measurable, Placeable>) : Function1<Placeable.PlacementScope, Unit> {
	override fun invoke(scope: Placeable.PlacementScope) {
		with(measurer) { scope.performLayout(measurables, placeableMap) }
	} 
}

/*
 * Wraps a Measurer2 as a placement callback. When invoked with a placement scope, it lays out the
 * held measurables using their placeables from the shared map.
 */
package com.zenlano.parklane.event.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacement(
	private val measurer: Measurer2,
	private val measurables: List<Measurable>,
	private val placeableMap: MutableMap<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
	override fun invoke(placementScope: Placeable.PlacementScope) = measurer.performLayout(
		placementScope,
		measurables,
		placeableMap,
	)
}

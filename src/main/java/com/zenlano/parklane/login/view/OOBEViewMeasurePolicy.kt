/*
 * Measures the children as a constraint layout: the measurer receives every measurable, the inline
 * constraint set and the optimization level. It returns a layout of the computed size. The
 * placement step runs later and reads the map of placeables that this pass fills, so placement
 * depends on measure having run first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class OOBEViewMeasurePolicy(
	private val contentTracker: MutableState<Unit>,
	private val measurer: Measurer2,
	private val constraintSet: ConstraintSetForInlineDsl,
	private val optimizationLevel: Int,
	private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
	override fun MeasureScope.measure(
		measurables: List<Measurable>,
		constraints: Constraints
	): MeasureResult {
		// A new map is made on each pass, so placement never sees placeables from an earlier
		// measurement.
		val placeableMap: MutableMap<Measurable, Placeable> = mutableMapOf()
		// reading the state makes the measure pass observe content changes
		contentTracker.value
		val size = measurer.performMeasure(
			constraints = constraints,
			layoutDirection = layoutDirection,
			constraintSet = constraintSet,
			measurables = measurables,
			placeableMap = placeableMap,
			optimizationLevel = optimizationLevel
		)

		// reading the state makes the measure pass observe remeasure requests
		remeasureRequesterState.value
		// The width and height that the measurer computed become this layout's own size.
		return layout(
			size.width,
			size.height,
			placementBlock = OOBEViewPlacementLambda(measurer, measurables, placeableMap)
		)
	}
}

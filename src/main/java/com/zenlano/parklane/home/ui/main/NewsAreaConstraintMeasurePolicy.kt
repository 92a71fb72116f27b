/*
 * Measures the constraint layout's children with Measurer2 against the given constraint set and
 * optimization level, then places them from the same placeable map. Reading both states inside
 * measure ties the pass to the content tracker and the remeasure flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.compose.runtime.MutableState

import java.util.LinkedHashMap

private class NewsAreaConstraintMeasurePolicy(
	private val contentTracker: MutableState<Any?>,
	private val measurer: Measurer2,
	private val constraintSet: ConstraintSetForInlineDsl,
	private val optimizationLevel: Int,
	private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
	override fun MeasureScope.measure(
		measurables: List<Measurable>,
		constraints: Constraints,
	): MeasureResult {
		// performMeasure fills this map with a placeable per child, and the layout block reads it
		// later, so both calls must share this one instance.
		val placeableMap: MutableMap<Measurable, Placeable> =
			LinkedHashMap()
		// Read so that content changes trigger a remeasure
		contentTracker.value
		val size = measurer.performMeasure(
			constraints,
			layoutDirection,
			constraintSet,
			measurables,
			placeableMap,
			optimizationLevel,
		)
		// Read so that remeasure requests trigger a remeasure
		remeasureRequesterState.value
		return layout(
			size.width,
			size.height,
		) {
			// Runs only after the size is reported, when placeableMap already holds what
			// performMeasure stored.
			with(measurer) { performLayout(measurables, placeableMap) }
		}
	}
}

/*
 * Measures a constraint layout's children and lays them out. The measurer solves the constraint
 * set against the incoming constraints, passing on optimizationLevel and filling a fresh placeable
 * map. The size it returns becomes the layout size. Placement then hands that same map to
 * ConstraintLayoutPlacementBlock. Reading contentTracker and remeasureRequesterState links each
 * pass to ConstraintLayoutContent and RemeasureRequestAction, which write them.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutMeasurePolicy(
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
        // A new map on every pass, so placement sees only placeables from this measure.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Reading the state subscribes this measure pass to content changes.
        contentTracker.value
        val layoutSize = with(measurer) {
            performMeasure(
                constraints = constraints,
                layoutDirection = layoutDirection,
                constraintSet = constraintSet,
                measurables = measurables,
                placeableMap = placeableMap,
                optimizationLevel = optimizationLevel
            )
        }
        // Reading the state subscribes this measure pass to remeasure requests.
        remeasureRequesterState.value
        // The placement block runs later and shares placeableMap with performMeasure, which fills
        // it first.
        return layout(layoutSize.width, layoutSize.height) {
            ConstraintLayoutPlacementBlock(measurer, measurables, placeableMap).invoke(this)
        }
    }
}

/*
 * Measures the layout's children through Measurer2 and returns a layout whose placement reuses
 * that same pass. measure reads contentTracker, lets performMeasure fill a fresh placeable map and
 * compute the size, reads remeasureRequesterState, then hands the measurables and map to
 * ViewConstraintLayoutPlacement. ViewConstraintLayoutContent writes contentTracker and
 * ViewConstraintLayoutRemeasure toggles remeasureRequesterState.
 */
package com.zenlano.parklane.base

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

import java.util.LinkedHashMap

internal class ViewConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // A new map per pass, filled by performMeasure and passed to the placement block, so
        // placement uses only this pass's placeables.
        val map = LinkedHashMap<Measurable, Placeable>()
        // Read so that content changes trigger a remeasure
        contentTracker.value
        val list = measurables
        val constraintValue = constraints
        val direction = layoutDirection
        val shared = constraintSet
        val level = optimizationLevel
        val size = measurer.performMeasure(constraintValue, direction, shared, list, map, level)
        // Read so that remeasure requests are observed
        remeasureRequesterState.value
        // The reported size is exactly what performMeasure returned; positioning is deferred to
        // the placement block.
        return layout(
            size.width,
            size.height,
            placementBlock = ViewConstraintLayoutPlacement(measurer, measurables, map)
        )
    }


}

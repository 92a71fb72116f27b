/*
 * Measure policy for the toast's constraint layout: it has the measurer measure the measurables
 * with the inline constraint set and optimization level, records their placeables in a map, and
 * returns a layout whose placement block uses that map.
 */
package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class CustomToastMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A fresh map for each pass, so placement only sees placeables from this measurement.
        val measureMap: MutableMap<Measurable, Placeable> = mutableMapOf()

        // Read so that a content change triggers a remeasure
        contentTracker.value

        val result = with(this) {
            measurer.performMeasure(
                constraints, layoutDirection, constraintSet, measurables, measureMap, optimizationLevel
            )
        }

        // Read so that a remeasure request triggers a remeasure
        remeasureRequesterState.value

        // The measurer's result sets the layout size; the placement block keeps this pass's map
        // and runs after measure returns.
        return layout(result.width, result.height, placementBlock = CustomToastPlacementBlock(measurer, measurables, measureMap))
    }

}

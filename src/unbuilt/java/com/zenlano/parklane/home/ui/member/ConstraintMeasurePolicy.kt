/*
 * Measures an inline-DSL ConstraintLayout by delegating sizing to Measurer2 with the given
 * constraint set and optimization level. It returns a layout of exactly the computed size, and its
 * PlacementBlock reuses the placeables produced during this measurement. Reading contentTracker
 * and remeasureRequesterState links the measurement to both states.
 */
package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<*>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A fresh map for each pass: performMeasure fills it and PlacementBlock later reads it, so
        // both work on the same pass.
        val placeableMap = mutableMapOf<Measurable, Placeable>()

        // Read so that measuring is redone when the content or a remeasure request changes
        contentTracker.value
        val size = with(measurer) {
            performMeasure(
                constraints = constraints,
                layoutDirection = layoutDirection,
                constraintSet = constraintSet,
                measurables = measurables,
                placeableMap = placeableMap,
                optimizationLevel = optimizationLevel
            )
        }
        remeasureRequesterState.value
        // The width and height come straight from Measurer2's result. Placement is deferred to
        // PlacementBlock.
        return layout(size.width, size.height, placementBlock = PlacementBlock(measurer, measurables, placeableMap))
    }
}

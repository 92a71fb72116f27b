/*
 * Measures a Compose constraint layout by handing the children, constraint set and optimization
 * level to Measurer2, then reports the measured size and passes placement to
 * ConstraintLayoutPlacement. Two mutable states are read during measure so that Compose tracks
 * them. contentTracker is written by the composed content, and remeasureRequesterState is flipped
 * by RemeasureRequest.
 */
package com.zenlano.parklane.event.view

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
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // performMeasure fills this map, and the placement block then reads it, so both must use
        // the same map instance within one pass.
        val placeableMap: MutableMap<Measurable, Placeable> = mutableMapOf()
        // Read so that content changes trigger a new measure pass
        contentTracker.value
        val performMeasureReturn = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // Read so that remeasure requests invalidate this measure pass
        remeasureRequesterState.value
        // The reported width and height come straight from the measurer's result.
        return layout(
            performMeasureReturn.width,
            performMeasureReturn.height,
            placementBlock = ConstraintLayoutPlacement(measurer, measurables, placeableMap)
        )
    }
}

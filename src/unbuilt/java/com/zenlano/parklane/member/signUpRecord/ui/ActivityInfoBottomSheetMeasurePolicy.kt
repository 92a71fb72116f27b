/*
 * Measures the bottom sheet's children by delegating to Measurer2.performMeasure with the given
 * constraint set and optimization level. It reports the size that call returns as its own layout
 * size. It then passes the same placeable map to ActivityInfoBottomSheetPlacement, so measuring
 * must fill the map before placement reads it.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ActivityInfoBottomSheetMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map for every pass, so placement never sees placeables from an earlier measure.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Reads the states so that changes to them trigger a remeasure.
        contentTracker.value
        val size: IntSize = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            placeableMap = placeableMap,
            optimizationLevel = optimizationLevel
        )
        // This read happens after measuring, so a later write to this state invalidates the
        // result.
        remeasureRequesterState.value
        return layout(
            width = size.width,
            height = size.height,
            placementBlock = ActivityInfoBottomSheetPlacement(measurer, measurables, placeableMap)
        )
    }
}

/*
 * Measures the constraint layout's children through Measurer2 and returns a layout whose placement
 * step reuses the placeables from measuring. It reads contentTracker and remeasureRequesterState
 * so that writes to either invalidate the result. It fills a fresh map through performMeasure and
 * hands that map to ConstraintLayoutPlacement.
 */
package com.zenlano.parklane.member.signUpRecord.ui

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
    private val contentTracker: MutableState<Any?>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Any?>
): MeasurePolicy{
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult{
        // A new map each pass, filled by performMeasure and read by placement, so placement sees
        // only this pass's placeables.
        val map = mutableMapOf<Measurable,Placeable>()
        // Read so that content changes invalidate this measurement
        contentTracker.value
        val size = with(receiver = measurer){
            performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                map,
                optimizationLevel
            )
        }
        // Read so that remeasure requests invalidate this measurement
        remeasureRequesterState.value
        // The size is the width and height returned by performMeasure; placement runs later with
        // the same measurables and map.
        return layout(
            width = size.width,
            height = size.height,
            placementBlock = ConstraintLayoutPlacement(measurer,measurables,placeableMap = map),
        )
    }
}

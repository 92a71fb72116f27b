/*
 * Measure policy that sizes the layout through the measurer and returns a result whose placement
 * reuses the placeables gathered here. Reading the two states ties each measurement to content
 * changes and to RemeasureRequest, which toggles the same Boolean.
 */
package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintMeasurePolicy(
    private val contentTracker:MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
):MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A new map for each pass; performMeasure fills it and ConstraintPlacement later reads it.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // reading the states subscribes this measurement to content and remeasure changes
        contentTracker.value
        val size = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeableMap, optimizationLevel)
        // Read after measuring, like contentTracker, so a later toggle reruns this measure.
        remeasureRequesterState.value
        return layout(
            width = size.width,
            height = size.height,
            placementBlock = ConstraintPlacement(measurer, measurables, placeableMap)
        )
    }

}

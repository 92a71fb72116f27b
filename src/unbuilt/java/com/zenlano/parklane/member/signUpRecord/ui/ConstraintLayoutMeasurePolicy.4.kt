/*
 * Measures the nested ConstraintLayout's children through Measurer2 and returns a layout of the
 * size it reports. Placement reuses the same measurer, measurables and placeables.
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
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // The map starts empty and goes to performMeasure. The same instance goes to the placement
        // block, so placement sees exactly this pass's placeables.
        val map = LinkedHashMap<Measurable, Placeable>();
        // Reading the states subscribes this measurement to content and remeasure requests
        contentTracker.value;
        val size = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, map, optimizationLevel);
        remeasureRequesterState.value;
        return layout(size.width, size.height, placementBlock = ConstraintLayoutPlacement(measurer, measurables, map));
    }
}

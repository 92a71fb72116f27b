/*
 * Measure policy for a constraint layout. Each pass measures the children against the constraint
 * set through the shared Measurer2 and sizes the layout to the measurer's result. Positioning is
 * left to a PlaceConstraintLayout block. Reading contentTracker and remeasureRequesterState lets
 * writes from the content lambdas and from ToggleRemeasure schedule another pass.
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

class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Any>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A new map is made on each pass and goes both to performMeasure and to the placement
        // block, so placement reads exactly what this measure stored.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Read the states so that changes trigger a remeasure
        contentTracker.value
        val measureResult = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, (placeableMap), optimizationLevel)
        remeasureRequesterState.value
        return layout(measureResult.width, measureResult.height, placementBlock = PlaceConstraintLayout(measurer, measurables, placeableMap))
    }
}

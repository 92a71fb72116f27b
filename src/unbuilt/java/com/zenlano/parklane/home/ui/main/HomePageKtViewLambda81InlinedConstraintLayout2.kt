/*
 * Measure policy for the constraint layout: it measures all children through the measurer against
 * the incoming constraints, the constraint set and optimizationLevel, records each child's
 * placeable in a map, and returns a layout of the resulting size whose placement step lays the
 * children out from that same map.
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
import java.util.LinkedHashMap

class HomePageKtViewLambda81InlinedConstraintLayout2(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>


):MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val measurables = measurables
        val constraints = constraints
        // Filled by performMeasure and handed to the placement block, so placement uses the
        // placeables produced by this pass.
        val measurableMap = LinkedHashMap<Measurable, Placeable>()
        // Read so that a change of the content triggers remeasurement
        contentTracker.value
        val size = this.measurer.performMeasure(constraints, layoutDirection, constraintSet,
            measurables, measurableMap, optimizationLevel)
        val width = size.width
        val height = size.height
        // Read so that a change of the helpers triggers remeasurement
        remeasureRequesterState.value
        // No alignment lines are reported.
        return layout(width, height, emptyMap(),
            HomePageKtViewLambda81InlinedConstraintLayout2_1(measurer,measurables,measurableMap))
    }

}

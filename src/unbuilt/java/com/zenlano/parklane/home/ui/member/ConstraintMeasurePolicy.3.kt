/*
 * Measures and places a ConstraintLayout's children by handing them to the measurer together with
 * the inline constraint set and the optimization level. Reading contentTracker and
 * remeasureRequesterState ties each pass to content recomposition and to explicit remeasure
 * requests.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

import java.util.LinkedHashMap

class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Filled by performMeasure and read back by performLayout, so placement uses the same
        // Placeables measured here.
        val map = LinkedHashMap<Measurable, Placeable>()
        // Reading the states subscribes this measure pass to their changes
        contentTracker.value
        val performMeasure = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, map, optimizationLevel)
        remeasureRequesterState.value
        // The layout takes the size the measurer computed for the given constraints.
        return layout(performMeasure.width, performMeasure.height) {
            with(measurer) { performLayout(measurables, map) }
        }
    }

}

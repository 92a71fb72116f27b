/*
 * Measures the layout's children by passing them to the Measurer2 with the current constraint set
 * and optimization level, then places them from the Placeable map that step filled. Both states
 * are read inside measure, so a write to either one schedules a new measure pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutMeasurePolicy(
    val contentTracker: MutableState<Unit>,
    val measurer:       Measurer2,
    val constraintSet:  ConstraintSetForInlineDsl,
    val optimizationLevel:          Int,
    val remeasureRequesterState:    MutableState<Boolean>

) :MeasurePolicy{
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {

        // Filled by performMeasure and then read by performLayout, so both calls must get this
        // same map for the same measurables.
        val placeables =  LinkedHashMap<Measurable, Placeable>()
        // Read so that content changes trigger a new measure pass
        contentTracker.value
        // The returned size already fits within the incoming constraints and becomes this layout's
        // own width and height.
        val size = measurer.performMeasure(constraints, layoutDirection,
            constraintSet, measurables, placeables, optimizationLevel)
        // Read so that a remeasure request triggers a new measure pass
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            // performLayout is called with the measurer as receiver, which brings it into scope
            // inside the placement block.
            with(measurer) { performLayout(measurables, placeables) }
        }
    }


}

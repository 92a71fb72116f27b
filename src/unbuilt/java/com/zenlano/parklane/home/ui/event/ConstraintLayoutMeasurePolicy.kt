/*
 * Uses the same measure flow as the ConstraintLayout policy in the main source, with two
 * differences. Here contentTracker holds a nullable RawConstraintSet instead of Unit. Placement
 * calls measurer.performLayout directly rather than building a separate placement object.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.RawConstraintSet

class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<RawConstraintSet?>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map is made for every pass; performMeasure receives it empty, and performLayout
        // later gets this same instance, so both steps work on one map.
        val map = mutableMapOf<Measurable, Placeable>()

        contentTracker.value // read so that content changes trigger a remeasure
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            map,
            optimizationLevel
        )
        remeasureRequesterState.value // read so that remeasure requests trigger a remeasure

        // The placement block runs after this measure call returns, and passes the same children
        // and map to performLayout on the measurer.
        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, map) }
        }
    }
}

/*
 * Measure policy for the ConstraintLayout. It reads contentTracker, then hands all children to
 * Measurer2.performMeasure with the inline constraint set. Placement reuses the placeables that
 * measuring stored. Reading remeasureRequesterState lets the remeasure action force a new pass.
 */
package com.zenlano.parklane.base.ui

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
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSetForInlineDsl: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map on each pass; performMeasure fills it and performLayout reads it, so both must
        // get the same instance.
        val placeables: MutableMap<Measurable, Placeable> = mutableMapOf()
        // The value is unused; the read makes measurement observe this state, so writes from the
        // content invalidate it.
        contentTracker.value
        val size = with(measurer) {
            performMeasure(
                constraints,
                layoutDirection,
                constraintSetForInlineDsl,
                measurables,
                placeables,
                optimizationLevel,
            )
        }

        // reading the state makes this measurement observe remeasure requests
        remeasureRequesterState.value

        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}

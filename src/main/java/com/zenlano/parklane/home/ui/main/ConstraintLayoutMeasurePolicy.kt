/*
 * Measure policy for a ConstraintLayout that hands measuring and placing to a Measurer2 with a
 * fixed ConstraintSetForInlineDsl and optimization level. measure first solves the constraints
 * through performMeasure to get the layout size. The placement block then reuses the same
 * child-to-Placeable map. Two shared states are read only so that a change to either reruns this
 * measure. The file-level suppression lets it reach library members that are not normally visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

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

internal class ConstraintLayoutMeasurePolicy(
    val contentTracker:MutableState<Any>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState:MutableState<Any>
):MeasurePolicy{

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Passed to performMeasure and again to performLayout, tying both phases to one map of
        // Placeables; linkedMapOf keeps insertion order.
        val measurablesMap = linkedMapOf<Measurable, Placeable>()

        // Reading the state here makes this measure observe it.
        contentTracker.value
        val layoutSize: IntSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                measurablesMap,
                optimizationLevel
            )

        // Read so that a change of this state triggers a new measure.
        remeasureRequesterState.value

        // Placement runs later in the layout pass and depends on the same map that was passed to
        // performMeasure above.
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { performLayout(measurables, measurablesMap) }
        }
    }
}

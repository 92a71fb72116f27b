/*
 * Measure policy that delegates sizing and placement to the shared Measurer2 using the inline-DSL
 * constraint set. Reading contentTracker and remeasureRequesterState inside measure subscribes the
 * pass to both, so content writes and PointHistoryRemeasureAction toggles lead to another
 * measurement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.point.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class PointHistoryMeasurePolicy(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Filled by performMeasure and then read by performLayout, so measuring must finish before
        // placement starts.
        val placeables = mutableMapOf<Measurable, Placeable>()

        // Read the states so that changes to them trigger a remeasure
        contentTracker.value
        // The measurer resolves the constraint set against the incoming constraints and returns
        // the overall size used for layout().
        val size = with(measurer) {
            performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel
            )
        }

        // The value is unused; the read only registers this state with the measure pass.
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            with(measurer) {
                performLayout(measurables, placeables)
            }
        }
    }
}

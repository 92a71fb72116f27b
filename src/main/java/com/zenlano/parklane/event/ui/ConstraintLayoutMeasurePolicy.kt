/*
 * Measures and places the constraint layout's children through a Measurer2, using the constraint
 * set and optimization level given at construction. Reads of contentTracker and
 * remeasureRequesterState discard the value; they only make the measure pass observe those states,
 * so a write to either measures again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.event.ui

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
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Filled by performMeasure and read back by performLayout; a new map each pass keeps
        // placeables from an earlier measure out.
        val placeables = mutableMapOf<Measurable, Placeable>()

        contentTracker.value
        with (measurer) {
            val size: IntSize = performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel
            )

            remeasureRequesterState.value
            // performMeasure has already returned the container size from the solved constraints;
            // placement happens later in the layout block.
            return layout(size.width, size.height) {
                performLayout(measurables, placeables)
            }
        }
    }
}

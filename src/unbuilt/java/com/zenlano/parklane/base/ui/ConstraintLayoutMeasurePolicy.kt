/*
 * Measures and places the children of a constraint layout. Each pass reads contentTracker and
 * remeasureRequesterState so that later writes to either one schedule another pass. Measurer2
 * measures every child against the constraint set and records the results, then places the
 * children inside a layout of the computed size.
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
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // This map is filled by performMeasure and read back by performLayout, so both calls must
        // receive the same instance within one pass.
        val placeables = mutableMapOf<Measurable, Placeable>()

        // Reading the tracker makes content changes trigger a re-measure.
        contentTracker.value

        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )

        // Reading the requester lets a toggle of its value force a re-measure.
        remeasureRequesterState.value

        // The layout's width and height come from the measurer's result, and the placement of each
        // child is delegated back to the measurer.
        return layout(size.width, size.height) {
            with(measurer) {
                performLayout(measurables, placeables)
            }
        }
    }
}

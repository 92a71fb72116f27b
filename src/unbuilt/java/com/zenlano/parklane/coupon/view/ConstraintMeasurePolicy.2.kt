// Uses the constraint layout API that is published only for its inline functions
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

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

/**
 * Measure policy that asks the measurer to measure all children against the constraint set and
 * then places them through ConstraintPlacementAction.
 */
class ConstraintMeasurePolicy(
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
        // performMeasure fills this map with each child's Placeable, and the placement action
        // reads it later, so measure and placement share one map.
        val linkedHashMap = LinkedHashMap<Measurable, Placeable>()
        // Read so that content changes trigger a new measure
        contentTracker.value
        // The returned size is the solved layout size for the incoming constraints and layout
        // direction, and optimizationLevel is passed through as it is.
        val performMeasure: IntSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                linkedHashMap,
                optimizationLevel
            )
        // Read so that remeasure requests trigger a new measure
        remeasureRequesterState.value
        // Placement runs later, in the placement phase, where performLayout positions each child
        // from the map filled above.
        return layout(
            performMeasure.width,
            performMeasure.height,
            placementBlock = ConstraintPlacementAction(
                measurer,
                measurables,
                linkedHashMap
            )
        )
    }
}

/*
 * Measures the nested constraint layout. It first reads the content tracker and the remeasure
 * flag, so a write to either invalidates this measurement. It then asks the Measurer2 to solve
 * constraintSet against the children, which records each child's Placeable in a fresh map. Finally
 * it reports the solved size and leaves positioning to ConstraintLayoutPlacement, which reads that
 * same map.
 */
package com.zenlano.parklane.activateCard.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutMeasurePolicy(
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
        // The map is new on every pass, so placement only sees Placeables from this measurement.
        val mutableMap = mutableMapOf<Measurable, Placeable>()
        contentTracker.value
        val performMeasure = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            mutableMap,
            optimizationLevel
        )
        remeasureRequesterState.value
        return layout(
            performMeasure.width,
            performMeasure.height,
            placementBlock = ConstraintLayoutPlacement(
                measurer, measurables,
                mutableMap
            )
        )
    }

}

/*
 * Measures a constraint layout. Each pass reads two state holders so that changes to them trigger
 * another measurement. It delegates sizing of the measurables to Measurer2 with the inline
 * constraint set, then hands the filled placeables map to a placement block. The remeasure flag is
 * the state that RemeasureRequest flips to force a new pass.
 */
package com.zenlano.parklane.event.view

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
    private val contentTracker: MutableState<Any>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A fresh map per pass, filled by performMeasure and then read by the placement block, so
        // no placeables from an earlier pass carry over.
        val placeables = mutableMapOf<Measurable, Placeable>()

        contentTracker.value // Read state so content changes trigger a remeasure.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )

        // Reading the flag subscribes this pass to it, so toggling the flag forces a new measure
        // even when constraints and content are unchanged.
        remeasureRequesterState.value // Read state to request remeasure.
        return layout(
            size.width,
            size.height,
            placementBlock = ConstraintLayoutPlacementBlock(measurer, measurables, placeables)
        )
    }

}

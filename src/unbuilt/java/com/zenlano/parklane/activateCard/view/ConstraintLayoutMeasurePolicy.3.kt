/*
 * Measures the children through measurer against constraintSet and returns a layout sized by the
 * result. The bare reads of contentTracker and remeasureRequesterState record them as
 * dependencies, so writes to either state, such as the remeasure action's toggle, run this measure
 * again. performMeasure fills placeableMap, and the placement step reads that map.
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

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // The value is discarded; the read only subscribes this measure to the content state.
        contentTracker.value
        val size =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                optimizationLevel,
            )
        // Like the earlier read, this subscribes to the remeasure toggle.
        remeasureRequesterState.value
        val placement = ConstraintLayoutPlacement(
            measurer,
            measurables,
            placeableMap
        )
        // The block runs in the placement phase, after measuring has finished.
        return layout(
            size.width,
            size.height
        ) { placement(this) }
    }
}

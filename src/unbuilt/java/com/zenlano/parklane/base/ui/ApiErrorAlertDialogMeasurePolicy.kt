/*
 * Measure policy for the inner constraint layout. Each pass reads two state objects so Compose
 * reruns it when either changes, has the Measurer2 measure all children into a fresh map, and
 * returns a layout whose placement block places them from that map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import java.util.LinkedHashMap

/**
 * Measures the constraint layout's children through the [Measurer2].
 */
class ApiErrorAlertDialogMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map per pass keeps placement limited to placeables from this pass.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Read so that measurement is redone when the content changes
        contentTracker.value
        // Fills placeableMap as a side effect and returns the overall size, using this scope's
        // layout direction.
        val size = measurer.performMeasure(
            constraints,
            this.layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel,
        )
        // Read so that measurement is redone when a remeasure is requested
        remeasureRequesterState.value
        // The placement block reuses the same measurer, list and map, so it must run after
        // performMeasure in this pass.
        return layout(
            size.width,
            size.height,
            placementBlock = ApiErrorAlertDialogMeasurePlacement(measurer, measurables, placeableMap),
        )
    }
}

/*
 * Measures a ConstraintLayout's children through the measurer, sizes the layout to the result, and
 * then places the children with ImageViewerPlacementBlock. The measure step and the placement step
 * share one map of placeables. The two state reads make Compose measure again when either state
 * changes.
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

internal class ImageViewerMeasurePolicy(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Each pass makes a new map and passes it to performMeasure and then to the placement
        // block, so placement only gets placeables from this same measurement.
        val placeableMap = java.util.LinkedHashMap<Measurable, Placeable>()
        // Reading the states ties this measurement to content changes and remeasure requests.
        val tempSize = contentTracker.value.run {
            measurer.performMeasure(
                constraints, layoutDirection, constraintSet, measurables,
                placeableMap, optimizationLevel
            )
        }
        // The value is not used, because only the read matters.
        remeasureRequesterState.value
        return layout(tempSize.width, tempSize.height) {
            ImageViewerPlacementBlock(
                measurer = measurer,
                measurables = measurables,
                placeableMap = placeableMap
            ).invoke(this)
        }
    }
}

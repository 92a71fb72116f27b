/*
 * Measures a constraint layout's children: it reads the content tracker, lets the measurer size
 * each child into a placeable map under the incoming constraints, reads the remeasure flag, and
 * returns a layout of the computed size whose placement block positions children from that map.
 */
package com.zenlano.parklane.login.ui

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
        constraints: Constraints,
    ): MeasureResult {
        // A new map on each pass keeps placeables from an earlier measure out of this placement.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Reading the tracker inside measure ties this pass to content changes; the value itself
        // is unused.
        this@ConstraintLayoutMeasurePolicy.contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables, placeableMap, optimizationLevel
        )
        // Read for the same reason, so a toggle by the remeasure request reruns measuring.
        this@ConstraintLayoutMeasurePolicy.remeasureRequesterState.value
        val result = layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = ConstraintLayoutPlacement(measurer, measurables, placeableMap)
        )
        return result
    }
}

/*
 * Measure policy for the card. Each pass asks the Measurer2 to measure the children against the
 * inline constraint set, filling a fresh map with each child's Placeable. It then reports the
 * solved size and defers placement to BasicBarcodeCardPlacement with that map. The two state reads
 * register the pass as a reader, so writing contentTracker or flipping remeasureRequesterState
 * triggers another measure.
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

class BasicBarcodeCardMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A new insertion-ordered map on each pass, so placement only sees the placeables from
        // this pass.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Read so that content changes trigger a new measure pass
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // Read so that remeasure requests trigger a new measure pass
        remeasureRequesterState.value
        // The placement block runs later, in the layout phase, and reads the map filled above.
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = BasicBarcodeCardPlacement(measurer, measurables, placeableMap)
        )
    }
}

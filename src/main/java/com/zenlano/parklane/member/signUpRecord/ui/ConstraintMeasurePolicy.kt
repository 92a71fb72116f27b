/*
 * Measures the layout's children by handing the incoming constraints, layout direction, constraint
 * set and optimization level to the measurer, then reports the resulting size with PlacementLayout
 * as the placement step. Measure and placement share placeableMap: performMeasure fills it and
 * PlacementLayout reads it afterwards. Writes to contentTracker or remeasureRequesterState make
 * this measure run again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintMeasurePolicy(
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
        // A new map each pass keeps placeables from an earlier measure out of this placement, and
        // it is passed on to PlacementLayout.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Reading the state subscribes this measure pass to content changes
        contentTracker.value
        val size = with(measurer) {
            performMeasure(
                constraints = constraints,
                layoutDirection = layoutDirection,
                constraintSet = constraintSet,
                measurables = measurables,
                placeableMap = placeableMap,
                optimizationLevel = optimizationLevel
            )
        }
        // Reading the state subscribes this measure pass to remeasure requests
        remeasureRequesterState.value
        val w: Int = size.width

        // Placement is deferred to PlacementLayout, which lays out the same measurables from the
        // map that performMeasure just filled.
        return layout(
            width = w,
            height = size.height,
            placementBlock = PlacementLayout(
                measurer = measurer,
                measurables = measurables,
                placeableMap = placeableMap
            )
        )
    }
}

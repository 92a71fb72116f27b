/*
 * Measures child layouts through a Measurer2 against the given constraint set and reports the
 * resulting size, leaving placement to ConstraintLayoutPlacement2. Because the measure pass reads
 * contentTracker and remeasureRequesterState, Compose runs it again after a change to either
 * state.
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

internal class ConstraintLayoutMeasure2(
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
        // A new empty map is made for every measure pass. The same instance is passed to
        // performMeasure and to the placement block, so both steps share one pass's placeables.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        val placeable = contentTracker.value.run {
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                optimizationLevel
            )
        }
        // Read so that a remeasure request invalidates this measurement
        val layoutState = remeasureRequesterState.value
        // Width and height come from the Measurer2 result. The placement block runs after this
        // method returns.
        return layout(placeable.width, placeable.height) {
            ConstraintLayoutPlacement2(measurer, measurables, placeableMap).invoke(this)
        }
    }

}

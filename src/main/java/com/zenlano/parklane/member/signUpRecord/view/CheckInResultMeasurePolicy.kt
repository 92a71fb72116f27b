/*
 * Measure policy that delegates child measurement to Measurer2.performMeasure using the inline
 * constraint set and optimization level, then reports the computed size and leaves placement to
 * CheckInResultPlacement. State reads inside measure subscribe the pass to content and remeasure
 * changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class CheckInResultMeasurePolicy(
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
        // A fresh map for each pass; performMeasure fills it and the placement block reads it.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // The value is discarded; the read alone registers a snapshot dependency, so a write from
        // the content lambda schedules a new measure.
        contentTracker.value
        with(measurer) {
            val size = performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeableMap,
                optimizationLevel,
            )
            // Read so that toggling remeasureRequesterState triggers a new measure pass
            remeasureRequesterState.value

            return layout(
                size.width,
                size.height,
                placementBlock = CheckInResultPlacement(measurer, measurables, placeableMap)
            )
        }
    }
}

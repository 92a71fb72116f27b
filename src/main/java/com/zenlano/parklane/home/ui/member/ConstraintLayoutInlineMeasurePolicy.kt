/*
 * Measures the children against an inline constraint set through Measurer2, then returns the
 * resulting size together with a placement block. The placeable map that measurement fills is
 * handed to ConstraintLayoutInlinePlacement, which positions the children later, in the placement
 * phase.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutInlineMeasurePolicy(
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
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Read only to subscribe this measure pass to contentTracker, so a change written to it
        // invalidates the measurement.
        contentTracker.value
        val size: IntSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // Same subscription for remeasureRequesterState, whose flips request a new measure pass.
        remeasureRequesterState.value
        return layout(size.width, size.height, placementBlock = ConstraintLayoutInlinePlacement(measurer,measurables, placeableMap))
    }
}

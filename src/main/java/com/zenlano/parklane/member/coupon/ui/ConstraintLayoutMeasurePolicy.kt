/*
 * Measures and lays out children against a constraint set. Each measure pass builds a fresh
 * placeable map and has the measurer size the children into it. It then returns a layout whose
 * placement step, MeasuredPlacement, reuses that same map and list of measurables. The two bare
 * state reads tie this pass to content changes and to remeasure requests.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.coupon.ui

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

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map is made on every pass and handed to both the measurer and the placement block,
        // so placement only sees this pass's placeables.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Read only to subscribe this measurement to the state; a later write to it invalidates
        // the layout.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            placeableMap = placeableMap,
            optimizationLevel = optimizationLevel
        )
        // Same subscription trick as above, so a write to this state forces a remeasure.
        remeasureRequesterState.value
        return layout(
            width = size.width,
            height = size.height,
            placementBlock = MeasuredPlacement(measurer, measurables, placeableMap)
        )
    }
}

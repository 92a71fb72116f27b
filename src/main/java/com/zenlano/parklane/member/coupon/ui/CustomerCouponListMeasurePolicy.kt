/*
 * Measures the coupon-list constraint layout and returns its placement. Measurer2.performMeasure
 * sizes the children from the incoming constraints, layout direction, constraint set and
 * optimization level, fills the placeable map and yields the width and height reported to layout.
 * CustomerCouponListPlacementBlock later places the children from that same map.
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

private class CustomerCouponListMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState : MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val measurables = measurables
        // A new map is made on each pass. performMeasure fills it and the placement block reads
        // the same instance, so placement always uses the placeables from this pass.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Reading the states subscribes this measurement to content and remeasure requests
        contentTracker.value
        val measureResult = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel,
        )
        remeasureRequesterState.value
        // Only the size comes from measureResult here; the actual positioning is deferred to the
        // placement block, which runs after this returns.
        return layout(
            measureResult.width,
            measureResult.height,
            placementBlock = CustomerCouponListPlacementBlock(measurer, measurables, placeableMap)
        )
    }
}

/*
 * Measures and places a ConstraintLayout's children through Measurer2 with a fixed inline
 * constraint set. measure fills a fresh placeable map during performMeasure. It then returns a
 * layout of the measured size whose placement step, PerformLayoutAction, reuses that same map, so
 * placement must follow the measure that built it.
 */
package com.zenlano.parklane.coupon.view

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

class CouponInfoMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun
            MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints):
            MeasureResult {

        // The LinkedHashMap keeps measurables in the order they are inserted.
        val hashMap = LinkedHashMap<Measurable, Placeable>()
        // Reading the states makes this measurement observe content and remeasure requests
        contentTracker.value
        measurer.performMeasure(
            constraintSet = constraintSet,
            layoutDirection = layoutDirection,
            constraints = constraints,
            measurables = measurables,
            placeables = hashMap,
            optimizationLevel = optimizationLevel
        ).run{
            // As with contentTracker above, the value itself is discarded, and only the state read
            // matters.
            remeasureRequesterState.value
            return layout(
                width = width,
                height = height,
                placementBlock = PerformLayoutAction(measurer = measurer, measurables,
                    placeableMap = hashMap))
        }
    }
}

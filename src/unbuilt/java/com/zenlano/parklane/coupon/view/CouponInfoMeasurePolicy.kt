/*
 * Measures the nested layout's children through a Measurer2 and returns a layout whose placement
 * block places them from the map filled during measuring. Reading the content tracker and the
 * remeasure state ties each pass to recompositions of the content and to remeasure requests.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

class CouponInfoMeasurePolicy(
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
        // A new map is made for each pass; performMeasure fills it and the placement block reads
        // it, so placeables from an earlier pass are not reused.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Reading the states subscribes this measure pass to their changes
        contentTracker.value
        val size = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeableMap, optimizationLevel)
        // CouponInfoRemeasureAction flips this state, which forces another pass.
        remeasureRequesterState.value
        // Width and height come straight from the measurer's result; placement is deferred to the
        // block.
        return layout(size.width, size.height, placementBlock = CouponInfoPlacementBlock(measurer, measurables, placeableMap))
    }
}

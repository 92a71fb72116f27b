/*
 * Measure policy that hands the sizing and placement of ConstraintLayout children to a Measurer2,
 * using a fixed constraint set and optimization level. While measuring, it reads two Unit states
 * so that Compose tracks them and reruns this pass when they are invalidated.
 * ShopSearchConstraintContent writes one of them. A single placeables map goes into
 * performMeasure, and the size it returns becomes the layout size. The same map then goes into
 * performLayout during placement.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ShopConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>
): MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Created fresh on each pass and shared by performMeasure and performLayout, so measuring
        // must come before placement.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Read only to subscribe this pass to the state, and the value is discarded.
        this@ShopConstraintMeasurePolicy.contentTracker.value
        val size = this@ShopConstraintMeasurePolicy.measurer.performMeasure(
            constraints = constraints,
            layoutDirection = this@measure.layoutDirection,
            constraintSet = this@ShopConstraintMeasurePolicy.constraintSet,
            measurables = measurables,
            placeables = placeables,
            optimizationLevel = this@ShopConstraintMeasurePolicy.optimizationLevel
        )
        // Same subscription trick, which lets an outside write to this state request another
        // measure.
        this@ShopConstraintMeasurePolicy.remeasureRequesterState.value
        return layout(size.width, size.height) {
            with(this@ShopConstraintMeasurePolicy.measurer) { performLayout(measurables, placeables) }
        }
    }

}

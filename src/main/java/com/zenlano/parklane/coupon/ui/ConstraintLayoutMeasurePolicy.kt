/*
 * Measures ConstraintLayout children through Measurer2, which fills a placeable map and returns
 * the container size, then places them by handing the same measurables and map to performLayout.
 * The two MutableState reads make this measure pass observe content changes and remeasure
 * requests.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.ui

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

internal class ConstraintLayoutMeasurePolicy(private val contentTracker: MutableState<Unit>,
                      private val measurer: Measurer2,
                      private val constraintSet: ConstraintSetForInlineDsl,
                      private val optimizationLevel: Int,
                      private val remeasureRequesterState: MutableState<Boolean>,): MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Filled by performMeasure and read back by performLayout, so both calls must see this
        // same instance.
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // The value is unused; the read alone ties measurement to writes made when the content
        // runs.
        contentTracker.value
        val size = measurer.performMeasure(constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel)
        // Read so that RemeasureRequester flipping this flag triggers another measure.
        remeasureRequesterState.value
        return layout(size.width,size.height){
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}

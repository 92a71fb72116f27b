/*
 * Measures and places a constraint layout's children through the shared measurer. Measure runs the
 * solver into a size and a child-to-placeable map, and the layout block then places children from
 * that same map. Reading the two states ties measurement to content updates and to explicit
 * remeasure requests.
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
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

import java.util.LinkedHashMap

internal class CustomerBarcodeCardPlaceHolderMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequester: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>, constraints: Constraints
    ): MeasureResult {
        val layoutDirection = layoutDirection
        // performMeasure fills this map and performLayout reads it back, so both calls must get
        // this same instance.
        val map = LinkedHashMap<Measurable, Placeable>()
        // Reading the states subscribes this measurement to content and remeasure changes
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            map,
            optimizationLevel
        )
        remeasureRequester.value
        // The solver's size becomes this layout's size, and placing the children waits for the
        // placement pass.
        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, map) }
        }
    }
}

/*
 * Measures and places the constraint layout's children through a shared Measurer2. The constraint
 * set and optimization level go into performMeasure, which sizes the root and fills a placeables
 * map. performLayout then places children from that same map. Two state reads tie this policy to
 * the content lambda and to WebViewConstraintRemeasure, so writes to those states make Compose
 * measure again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class WebViewConstraintMeasurePolicy(private val contentTracker: MutableState<Unit>,
                private val measurer: Measurer2,
                private val constraintSet: ConstraintSetForInlineDsl,
                private val optimizationLevel: Int,
                private val remeasureRequesterState: MutableState<Boolean> ): MeasurePolicy{
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Filled by performMeasure and then read by performLayout, so both calls must receive this
        // same map.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // The value is discarded; the read itself subscribes this measure pass to contentTracker,
        // so each write from the content lambda invalidates it.
        contentTracker.value
        val root =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables, placeables, optimizationLevel
            )
        // Subscribes to the flag that WebViewConstraintRemeasure flips, so each toggle forces
        // another measure pass.
        remeasureRequesterState.value
        return layout(root.width, root.height) { with(measurer) { performLayout(measurables, placeables) } }
    }

}

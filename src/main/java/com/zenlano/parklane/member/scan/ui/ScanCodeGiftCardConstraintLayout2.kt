/*
 * Measures and places the children of a constraint layout: measurement goes to the measurer with
 * the stored constraint set and optimization level, which fills a child-to-placeable map, and that
 * same map goes back to the measurer during placement. The two state reads inside measure
 * subscribe this pass to the content tracker and the remeasure flag, so a write to either one
 * invalidates it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.scan.ui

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

internal class ScanCodeGiftCardConstraintLayout2(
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
        // Filled by performMeasure and read by performLayout, so it must live across both steps.
        val placeableMap = linkedMapOf<Measurable, Placeable>()

        contentTracker.value

        val intSize: IntSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )

        remeasureRequesterState.value

        return layout(
            width = intSize.width,
            height = intSize.height
        ){
            with(measurer) { performLayout(measurables, placeableMap) }
        }
    }
}

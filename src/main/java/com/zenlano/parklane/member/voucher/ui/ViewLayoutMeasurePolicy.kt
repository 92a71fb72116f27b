/*
 * Measures and places children through a shared Measurer2. The measure step runs performMeasure
 * against the inline constraint set and optimization level, and sizes this layout to the returned
 * width and height. Placement then reuses the placeables that the measure step recorded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.voucher.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class ViewLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>) : MeasurePolicy  {
    override fun MeasureScope.measure(measurables: List<Measurable>,
                                      constraints: Constraints): MeasureResult {
        // A fresh map is made for each pass. performMeasure fills it and performLayout reads it
        // back, so both calls must receive this same map.
        val placeables: MutableMap<Measurable, Placeable> = mutableMapOf()
        // Reading these states subscribes the measure pass to content and remeasure requests
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // This read happens after measuring but still inside the measure pass, so a later write to
        // the flag, such as the toggle in ViewRemeasureAction, invalidates this layout.
        remeasureRequesterState.value
        // The placement lambda runs after measure returns, in the placement phase.
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) {
                performLayout(
                    measurables,
                    placeables,
                )
            }
        }
    }
}

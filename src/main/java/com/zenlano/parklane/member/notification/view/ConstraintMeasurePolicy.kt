/*
 * Measure policy for a constraint layout: each pass hands the children and the inline-DSL
 * constraint set to Measurer2, which fills a placeable map and returns the layout size, and the
 * placement block reuses that map. Two mutable states are read during measuring, so a change to
 * either schedules a remeasure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.notification.view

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

import java.util.LinkedHashMap

internal class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<*>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Created fresh on each pass. performMeasure fills it and performLayout reads it, so both
        // calls must share this instance and run in this order.
        val placeables: MutableMap<Measurable, Placeable> = LinkedHashMap()
        // State reads here make changes to these states trigger a remeasure
        contentTracker.value
        val size: IntSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // Read only for its side effect, so toggling this requester state forces another measure
        // pass.
        remeasureRequesterState.value
        val width: Int = size.width
        val height: Int = size.height
        return layout(
            width,
            height
        ) { with(measurer) { performLayout(measurables, placeables) } }
    }
}

/*
 * Measures and places a constraint layout's children by delegating to a Measurer2. measure solves
 * the constraint set against the incoming constraints and fills a placeable map, and the layout
 * block places children from that same map. Reading the two state holders during measure makes the
 * pass rerun when either changes. The suppression lets this package reach constraintlayout's
 * internal types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.point.ui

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

internal class ConstraintMeasurePolicy(
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
    private val contentTracker: MutableState<Unit>
): MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // performMeasure fills this map and performLayout reads it back, so both calls must share
        // the same instance.
        val measurablePlaceables = LinkedHashMap<Measurable, Placeable>()
        // Reading the tracker inside measure subscribes this pass to it, so a write from the
        // content composable forces a remeasure.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            measurablePlaceables,
            optimizationLevel
        )
        // This subscribes measure to the flag that RemeasureAction flips, so every flip triggers
        // another measure pass.
        remeasureRequesterState.value // just to read the value
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { performLayout(measurables, measurablePlaceables) }
        }
    }
}

/*
 * Measures and places a constraint layout's children by handing both passes to a shared Measurer2.
 * The measure pass reads two snapshot states, so a content write or a remeasure request
 * invalidates it. The measurer fills a placeable map while measuring, and the placement block
 * consumes that map, so performMeasure has to run before performLayout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.rights.ui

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

private class GradePageMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
): MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // The same map goes to both measurer calls, so the placeables produced while measuring are
        // the ones placed later; LinkedHashMap keeps them in insertion order.
        val placeables: LinkedHashMap<Measurable, Placeable> = LinkedHashMap()
        // Read so that changes to the content trigger a remeasure
        contentTracker.value
        // The size that comes back becomes this layout's own width and height.
        val size: IntSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeables, optimizationLevel)
        // Read so that a remeasure request triggers a remeasure
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}

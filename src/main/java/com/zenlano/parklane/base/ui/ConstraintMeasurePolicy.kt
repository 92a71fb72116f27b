/*
 * Measures and places a constraint layout's children by delegating to the shared Measurer2, and
 * reruns whenever either tracked state changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

/**
 * Measure policy that measures and places the children through [measurer].
 */
internal class ConstraintMeasurePolicy(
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
        // performMeasure fills this map with each child's placeable and performLayout reads it
        // back, so a fresh map per pass links measuring to placing.
        val trackedDependencies = mutableMapOf<Measurable, Placeable>()
        // Read only to subscribe this measure pass to the content tracker, so a write to it forces
        // a remeasure.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            trackedDependencies,
            optimizationLevel
        )
        // RemeasureRequest flips this flag, and reading it here makes that flip trigger a new
        // measure.
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, trackedDependencies) }
        }
    }
}

/*
 * Measures a constraint layout by delegating every child to measurer with the given constraint set
 * and optimization level, then sizes itself to the result and places children with
 * ConstraintLayoutPlacer.
 */
package com.zenlano.parklane.login.ui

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

class ConstraintLayoutMeasurePolicy(
    val contentTracker: MutableState<Any?>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Any>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Passed to both performMeasure and the placer, so placement works from whatever
        // placeables measurement records.
        val placeables = mutableMapOf<Measurable, Placeable>()

        // Read so that content changes trigger a remeasure
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )

        // Like the read above, this read only registers a snapshot dependency, so writes to
        // remeasureRequesterState force a new measure pass.
        remeasureRequesterState.value
        return layout(size.width, size.height, placementBlock = ConstraintLayoutPlacer(measurer, measurables, placeables))
    }
}

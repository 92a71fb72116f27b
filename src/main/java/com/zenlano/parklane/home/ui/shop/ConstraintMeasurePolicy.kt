/*
 * Measures and places a constraint layout's children by delegating to a Measurer2. The measure
 * step asks it to solve the constraint set under the incoming constraints. It then lays out at the
 * solved size and lets the measurer place each child. Reading the two MutableState values inside
 * measure ties this pass to them, so a later write to either state triggers a remeasure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

private class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: androidx.constraintlayout.compose.Measurer2,
    private val constraintSet: androidx.constraintlayout.compose.ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : androidx.compose.ui.layout.MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // performMeasure and performLayout both receive this one map, so each measure pass needs
        // its own fresh map.
        val placeables: MutableMap<Measurable, Placeable> = LinkedHashMap()
        // Track when the content changes, for helpers
        contentTracker.value
        val size = measurer.performMeasure(
            constraints, layoutDirection,
            constraintSet, measurables, placeables, optimizationLevel
        )

        // Track when remeasure is requested
        remeasureRequesterState.value

        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}

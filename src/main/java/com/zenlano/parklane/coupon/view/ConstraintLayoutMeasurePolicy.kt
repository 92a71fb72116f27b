/*
 * Measures and places the children of a constraint layout by handing both passes to a Measurer2,
 * and sizes the layout to what the measure pass returns. Two shared MutableState values tie it to
 * the rest of the layout: one is written by the content composable and one is flipped by a
 * remeasure request. Each is read during measure so that the pass re-runs when either one changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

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

internal class ConstraintLayoutMeasurePolicy(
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
        // A fresh map is made for each pass; performMeasure receives it, and the placement block
        // hands the same map to performLayout, so placement uses this pass's results.
        val placeables: MutableMap<Measurable, Placeable> = LinkedHashMap()
        // Reading the state makes this measure pass re-run when the content changes
        contentTracker.value
        val size: IntSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // Reading the state makes this measure pass re-run when a remeasure is requested
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            with(measurer) {
                performLayout(
                    measurables,
                    placeables
                )
            }
        }
    }

}

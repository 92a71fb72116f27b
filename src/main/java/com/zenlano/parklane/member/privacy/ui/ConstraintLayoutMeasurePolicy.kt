/*
 * Measure policy for a constraint layout that hands both measuring and placement to a Measurer2.
 * Measure runs performMeasure against the inline constraint set, reports the returned size as the
 * layout size, and its placement block later calls performLayout with the same children and
 * placeable map. Reading the two MutableState values inside measure subscribes the policy to them,
 * so writes to them, such as those made by ConstraintLayoutContent or ConstraintLayoutRemeasure,
 * can schedule a new measure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.privacy.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
): MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: androidx.compose.ui.unit.Constraints
    ): MeasureResult {
        // One map is passed to performMeasure and again to performLayout, so placement works from
        // the placeables gathered during this measure; LinkedHashMap keeps insertion order.
        val placeables: MutableMap<Measurable, Placeable> = LinkedHashMap()

        // Read so that content changes trigger a new measure
        contentTracker.value

        val size = with(measurer) {
            performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel
            )
        }

        // Read so that a remeasure request triggers a new measure
        remeasureRequesterState.value

        val result = layout(
            width = size.width,
            height = size.height,
            placementBlock = {
                with(measurer) {
                    performLayout(measurables, placeables)
                }
            }
        )

        return result
    }
}

/*
 * Measure policy that has the constraint measurer size all children against the constraint set.
 * Measuring fills a map of placeables that the placement block later uses to position the
 * children. The layout takes the width and height the measurer reports.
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
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class NotificationCenterMeasurePolicy (
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy{
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Reading this state here, with the result unused, makes measurement observe it, so writes
        // from the placeholder content lead to a new measure pass.
        contentTracker.value
        val measureResult = measurer.performMeasure(
            constraints, layoutDirection,
            constraintSet, measurables, placeableMap, optimizationLevel
        )
        // Read for the same reason: toggling it from NotificationCenterRemeasureRequest makes this
        // policy measure again.
        remeasureRequesterState.value
        return layout(measureResult.width, measureResult.height,
            placementBlock = NotificationCenterMeasureLayout(
                measurer,
                measurables,
                placeableMap
            )
        )
    }

}

/*
 * Measures a constraint layout's children by passing the incoming constraints, the layout
 * direction and the constraint set to measurer, then reports the returned size and a placement
 * block that shares the same placeable map. The two state reads make this measure pass depend on
 * both states, so a write to either one schedules a remeasure. The Suppress annotation lets the
 * code use internal members of the constraint library.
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

internal class BadgeInfoConstraintLayout7(private val contentTracker: MutableState<Any?>, private val measurer: Measurer2, private val constraintSet: ConstraintSetForInlineDsl, private val optimizationLevel: Int, private val remeasureRequesterState: MutableState<Boolean>) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // The map is created fresh for each pass and handed to the placement block, so placement
        // uses only the placeables from this measurement.
        val placeableMap: MutableMap<Measurable, Placeable> = mutableMapOf()
        // Read both states so that content changes and helper changes trigger a remeasure.
        contentTracker.value
        val layoutSize: IntSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeableMap, optimizationLevel)
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height, placementBlock = BadgeInfoConstraintLayout7Placement(measurer, measurables, placeableMap))
    }

}

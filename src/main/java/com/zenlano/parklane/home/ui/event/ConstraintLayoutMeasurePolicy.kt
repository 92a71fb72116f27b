/*
 * Measures ConstraintLayout children through a Measurer2. Each pass reads two tracked states. It
 * hands the constraints, layout direction, constraint set, children and an empty placeable map to
 * performMeasure. It then lays out at the returned size, with a placement block built from the
 * same measurer, children and map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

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

private class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) :
    MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        @Suppress("NAME_SHADOWING") val measurables = measurables
        // A new map is made for every pass, and this one instance goes to both performMeasure and
        // the placement block, so measuring and placing share it; LinkedHashMap keeps insertion
        // order.
        val map: MutableMap<Measurable, Placeable> = LinkedHashMap()
        // Reading the state inside measure subscribes this layout to it, so any write to
        // contentTracker schedules a new measure pass even though the Unit value is discarded.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            map,
            optimizationLevel
        )
        // Read for the same reason: flipping this flag, as RemeasureRequestAction does, forces a
        // remeasure.
        remeasureRequesterState.value
        return with(layoutSize) { layout(width, height, placementBlock = ConstraintLayoutPlacement(measurer, measurables, map)) }
    }
}

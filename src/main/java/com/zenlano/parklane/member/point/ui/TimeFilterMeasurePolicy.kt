/*
 * Measures the constraint-layout children by handing the constraints, layout direction, inline
 * constraint set and optimization level to the shared measurer. It then returns a layout of the
 * solved size whose placement block places the collected placeables. Reading the two state objects
 * during measure ties this pass both to content recomposition and to explicit remeasure requests.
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

internal class TimeFilterMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>, constraints: Constraints
    ): MeasureResult {
        // performMeasure fills this with each child's placeable, and the placement block later
        // reads it.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // This bare read registers the measure pass as an observer, so reassigning the tracker in
        // the content lambda reruns measurement.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // This read makes the pass rerun whenever the remeasure action flips the flag.
        remeasureRequesterState.value

        return layout(
            size.width,
            size.height,
            placementBlock = TimeFilterPlacement(measurer, measurables, placeableMap)
        )
    }
}

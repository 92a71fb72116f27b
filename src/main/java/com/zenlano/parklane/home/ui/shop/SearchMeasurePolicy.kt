/*
 * A measure policy for a ConstraintLayout. Each pass gives the constraints, layout direction,
 * constraint set and optimization level to the measurer. The measurer measures the children into a
 * new placeable map and returns the layout size. That map and the measurer then go to a
 * SearchMeasurePlacement, which positions the children once placement runs. The policy reads
 * contentTracker and remeasureRequesterState, so writing either state, as SearchRemeasureAction
 * does, schedules another measure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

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

internal class SearchMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A new map for each pass; LinkedHashMap keeps entries in insertion order. performMeasure
        // fills it, and the placement block reads it later.
        val map: MutableMap<Measurable, Placeable> = LinkedHashMap()
        // Reading the states subscribes this measure pass to them.
        this@SearchMeasurePolicy.contentTracker.value
        // The returned IntSize becomes the width and height of this layout.
        val layoutSize: IntSize = this@SearchMeasurePolicy.measurer.performMeasure(
            constraints,
            this.layoutDirection,
            this@SearchMeasurePolicy.constraintSet,
            measurables,
            map,
            this@SearchMeasurePolicy.optimizationLevel
        )
        // Toggling this flag forces a new pass even when the incoming constraints are unchanged.
        this@SearchMeasurePolicy.remeasureRequesterState.value
        // Placement is deferred: the block runs only when the layout is placed, and reuses this
        // pass's map.
        return this.layout(
            width = layoutSize.width,
            height = layoutSize.height,
            placementBlock = SearchMeasurePlacement(
                measurer = this@SearchMeasurePolicy.measurer,
                measurables = measurables,
                placeableMap = map
            )
        )
    }
}

/*
 * Builds the layout's MeasurePolicy. The measurer measures every child against the incoming
 * constraints and records the results in a map. The layout then takes the measured width and
 * height, and the placement block places the children from that same map. Reading both states
 * subscribes this pass to content changes and to remeasure requests.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.favorite.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal fun FavoriteListMeasurePolicy(
    contentTracker: MutableState<Unit>,
    measurer: Measurer2,
    constraintSet: ConstraintSetForInlineDsl,
    optimizationLevel: Int,
    remeasureRequesterState: MutableState<Any?>,
) = MeasurePolicy { measurables, constraints ->
    val map = LinkedHashMap<Measurable, Placeable>()
    // Read so that content and remeasure requests trigger a new measure pass
    contentTracker.value
    // `performMeasure` fills `map` with each measurable's placeable. The placement block later
    // reads that map, so both must share the same instance.
    val performMeasure = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, map, optimizationLevel)
    remeasureRequesterState.value
    layout(performMeasure.width, performMeasure.height) {
        FavoriteListPlacementBlock(measurer, measurables, map)(this)
    }
}

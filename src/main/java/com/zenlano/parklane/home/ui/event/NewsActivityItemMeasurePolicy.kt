/*
 * Measures and places the children of a constraint layout by delegating to Measurer2.
 * performMeasure sizes the children against the incoming constraints and the constraint set, then
 * the layout block asks performLayout to place them. Reading the two states inside measure ties
 * remeasuring to content recomposition and to explicit remeasure requests.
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

internal class NewsActivityItemMeasurePolicy(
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
        // One map per pass, handed to performMeasure and then to performLayout, so both stages
        // share it.
        val placeables = LinkedHashMap<Measurable, Placeable>()

        // Read only to subscribe this measure pass to the content tracker state.
        @Suppress("UnusedExpression")
        contentTracker.value

        val size = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            placeableMap = placeables,
            optimizationLevel = optimizationLevel
        )

        // Subscribes this pass to the remeasure flag, so flipping the flag reruns the measure.
        @Suppress("UnusedExpression")
        remeasureRequesterState.value

        return layout(
            width = size.width,
            height = size.height
        ) {

            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}

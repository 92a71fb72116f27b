/*
 * Sizes and places a constraint layout by handing the work to a Measurer2. Each pass reads two
 * state holders so that writes to either make Compose run the pass again. The measurer then fills
 * a map of placeables and returns the container size. The layout takes that size, and its
 * placement block lays out children from the same map, so performMeasure must fill the map before
 * performLayout reads it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class NewsAreaConstraintMeasure(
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
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Reading the state during measure subscribes this pass to it, so writing the value
        // triggers a remeasure.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // This read exists only to subscribe: each toggle of the flag forces another measure pass.
        remeasureRequesterState.value
        return layout(width = size.width, height = size.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}

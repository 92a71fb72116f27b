/*
 * Builds a Compose measure policy that passes the children and incoming constraints to
 * measurer.performMeasure, which fills a map of placeables and returns the layout size. The result
 * lays out at that size and places children through performLayout. Reading both states links this
 * pass to the nested remeasure action, which flips the boolean state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

/**
 * Measure policy implementation. [contentTracker] and [remeasureRequesterState]
 * are read during measurement, so changes to either of them trigger a new measure pass.
 */
internal class ConstraintLayoutMeasurePolicyNested(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // performMeasure fills this map and performLayout reads it, so both calls must get the
        // same map, created fresh on every pass.
        val placeables = mutableMapOf<Measurable, Placeable>()
        contentTracker.value
        val size =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel,
            )
        // The value itself is unused; the read alone matters, and it happens before layout.
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}

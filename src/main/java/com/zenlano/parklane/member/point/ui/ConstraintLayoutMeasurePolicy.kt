/*
 * Measures and places children by delegating to Measurer2. performMeasure solves the inline
 * constraint set against the incoming constraints and fills a map with each child's Placeable.
 * performLayout then places those children in a layout of the computed size. Reading two states
 * ties remeasurement to content changes and to explicit remeasure requests.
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

internal class ConstraintLayoutMeasurePolicy(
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
        // A fresh map is created for each pass. performMeasure fills it and performLayout reads
        // it, so both calls must receive this same instance.
        val placeables = mutableMapOf<Measurable, Placeable>()

        contentTracker.value // create a dependency on the content so we get remeasured when it changes

        val layoutSize = with(measurer) {
            performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel,
            )
        }

        // The value itself is ignored; reading it means that flipping this flag invalidates and
        // reruns this measure pass.
        remeasureRequesterState.value // create a dependency to read the state

        // The placement lambda runs later, during placement, and reuses the placeables gathered
        // above.
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) {
                performLayout(measurables, placeables)
            }
        }
    }
}

/*
 * Measures the children against the inline-DSL constraint set through Measurer2, then places them
 * with the same measurer. Both steps share the placeables map. Reading contentTracker and
 * remeasureRequesterState ties this measure pass to those states, so a change to either one makes
 * measure run again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.aboutApp.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintMeasurePolicy(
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
        // performMeasure fills this map and performLayout reads it back; it is created fresh on
        // each pass.
        val placeables = mutableMapOf<Measurable, Placeable>()
        contentTracker.value // measure needs to be called every time the content changes
        measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
            .run {
                // This read only registers a dependency; toggling the value in RemeasureRequest
                // forces a new measure.
                remeasureRequesterState.value
                // The layout size comes from the width and height of the result returned by
                // performMeasure.
                return layout(width = this.width, height = this.height) {
                    with(measurer) { performLayout(measurables, placeables) }
                }
            }
    }
}

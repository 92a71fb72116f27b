/*
 * Supplies a Compose measure policy that hands constraint solving to a Measurer2. The measurer
 * fills a map of placeables and returns the layout size, and the layout block then places those
 * same measurables. Reading two shared states ties each pass to recomposition of the content and
 * to explicit remeasure requests.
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

internal class ChangeEmailBottomSheetMeasurePolicy(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequester: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Filled by performMeasure and read by performLayout, so both calls must get this same map
        // instance.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // State reads subscribe the measure pass to content and remeasure changes
        @Suppress("UNUSED_EXPRESSION") contentTracker.value
        val size = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables, placeables, optimizationLevel
        )
        // Read after measuring, so toggling this flag invalidates the measure even when the
        // incoming constraints have not changed.
        @Suppress("UNUSED_EXPRESSION") remeasureRequester.value
        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }

}

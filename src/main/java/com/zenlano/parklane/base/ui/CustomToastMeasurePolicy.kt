/*
 * Measures and places constraint-laid-out children. During measure it reads contentTracker and
 * remeasureRequesterState, so a later write to either state makes Compose run measure again. It
 * asks the measurer for a size under the incoming constraints and constraint set. It then places
 * the children through performLayout, using the placeables recorded during measurement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

@Suppress("DEPRECATION")
internal class CustomToastMeasurePolicy(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSetFinal: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Created fresh on each pass; performMeasure fills it and performLayout reads it.
        val placeables: MutableMap<Measurable, Placeable?> = mutableMapOf()
        // Read only to subscribe to the state; the Unit value itself is unused.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSetFinal,
            measurables,
            placeables,
            optimizationLevel
        )
        // Read so that toggling this flag, as CustomToastRemeasureRequest does, forces measure to
        // run again.
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}

/*
 * Measures the layout's children with the shared measurer against the inline constraint set. It
 * collects the resulting placeables and reports a layout of the computed size, whose placement
 * block uses the same measurer and placeables. During measure it reads contentTracker and
 * remeasureRequesterState, so writes to either state from the content or the remeasure action lead
 * to a new measure pass.
 */
package com.zenlano.parklane.event.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class EventSignUpConstraintMeasurePolicy(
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
        // A fresh map is created for each pass; performMeasure fills it, and the placement block
        // then reads it.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // The value is read only to subscribe this measure pass to the content tracker.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            this@measure.layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // This read likewise subscribes the pass to the remeasure toggle.
        remeasureRequesterState.value
        return layout(size.width, size.height, placementBlock = EventSignUpConstraintPlacement(measurer,measurables,placeables))
    }
}

/*
 * Measures and places the children of a Compose ConstraintLayout. Each pass gives the incoming
 * constraints, the layout direction, the constraint set and the children to the shared Measurer2.
 * The measurer returns the overall size, then places every child during layout. The file-level
 * suppression lets this code reach members that would otherwise be invisible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

internal class EventSignUpResultActivityViewLambda31ConstraintLayout2(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    public override fun MeasureScope.measure(
        measurable: List<Measurable>,
        constraint: Constraints,
    ): MeasureResult {
        // A new map is made on each pass. performMeasure fills it and performLayout reads it, so
        // measuring must come before placing.
        val placeable = LinkedHashMap<Measurable, Placeable>()
        // Reading the states subscribes this measurement to their changes
        contentTracker.value
        val intSize = measurer.performMeasure(
            constraint,
            layoutDirection,
            constraintSet,
            measurable,
            placeable,
            optimizationLevel
        )
        remeasureRequesterState.value
        // The layout takes exactly the width and height that the measurer computed, not the
        // incoming constraints.
        return layout(intSize.width, intSize.height) {
            with(measurer) { performLayout(measurable, placeable) }
        }
    }
}

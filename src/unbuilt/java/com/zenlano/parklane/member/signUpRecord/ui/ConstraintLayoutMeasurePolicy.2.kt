/*
 * A public measure policy that hands the children, the constraints and the layout direction to
 * Measurer2. It collects each Measurable's Placeable in a map and lays out a container of the
 * computed size. Inside that container, performLayout places the collected placeables. Because the
 * tracker and the remeasure flag are read during measure, updating either one schedules another
 * pass.
 */
package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutMeasurePolicy(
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
        // This map is shared by the two measurer calls below. The measure step writes it and the
        // layout block reads it.
        val placeables = mutableMapOf<Measurable, Placeable>()

        // Reading these states makes the measure pass rerun when they change.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel,
        )

        // Toggling this flag elsewhere invalidates the current measurement.
        remeasureRequesterState.value

        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}

/*
 * Measures and places a ConstraintLayout's children through Measurer2: performMeasure fills the
 * placeables map and returns the layout size, then performLayout places children from that same
 * map. Reading the two shared states during measure ties this policy to the composed content and
 * to remeasure requests.
 */
package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

/**
 * MeasurePolicy for ConstraintLayout.
 */
class ConstraintLayoutMeasurePolicy(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Read only for its side effect: this subscribes measurement to the tracker that the
        // content writes on each composition.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // Reading this value, even unused, makes toggling it from the remeasure requester lambdas
        // trigger a new measure.
        remeasureRequesterState.value.let {
            return layout(size.width, size.height) {
                with(measurer) { performLayout(measurables, placeables) }
            }
        }
    }
}

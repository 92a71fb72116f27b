/*
 * Measures and places a constraint layout's children by handing both phases to a Measurer2 with a
 * fixed constraint set and optimization level. During measure it reads the content state and the
 * remeasure flag, so a change to either invalidates the result. Placement reads a map filled
 * during measure.
 */
package com.zenlano.parklane.member.signUpRecord.view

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
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map each pass, filled by performMeasure and read by performLayout, so stale
        // placeables never carry over.
        val placeables = mutableMapOf<Measurable, Placeable>()
        contentTracker.value // Read so content changes lead to a new measure.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        remeasureRequesterState.value // Read state value, so listeners are notified.
        return layout(layoutSize.width, layoutSize.height) {
            // Places children using the placeables recorded by this same measure call.
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}

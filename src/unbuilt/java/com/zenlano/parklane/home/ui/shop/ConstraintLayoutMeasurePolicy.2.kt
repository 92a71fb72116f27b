/*
 * Measures and places ConstraintLayout children. The measurer measures them using the constraint
 * set and optimization level, and the size it returns sizes the layout. Placement is then handed
 * back to the same measurer. Two state reads subscribe the pass, so a content change or a flipped
 * remeasure flag runs it again.
 */
package com.zenlano.parklane.home.ui.shop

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

class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Int>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map is made for each pass and given to both measurer calls, so placement sees what
        // measurement recorded.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Read to subscribe this measure pass to content changes
        contentTracker.value
        val size: IntSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // Read to subscribe this measure pass to remeasure requests
        remeasureRequesterState.value
        // Width and height come straight from the measured size.
        return layout(size.width, size.height) {
            with(measurer) {
                performLayout(measurables, placeables)
            }
        }
    }
}

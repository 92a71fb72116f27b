/*
 * Measures the reflected award preview by passing the children, incoming constraints, layout
 * direction, constraint set and optimization level to the Measurer2, then reports the size it
 * computes. Placeables produced while measuring are kept in a map and given back to the same
 * measurer for placement. Reading two shared states ties this policy to the content lambda that
 * writes contentTracker and to the callback that flips remeasureRequesterState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.activateCard.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

internal class ReverseImagePreviewConstraintLayout2(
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
        // Passed to performMeasure and read again by performLayout, so both calls must get this
        // same map within one measure pass.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // State reads subscribe the measurement to content and remeasure requests.
        contentTracker.value
        val measureResult = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        remeasureRequesterState.value
        val width = measureResult.width
        val height = measureResult.height
        return layout(width, height) {
            with(measurer) {
                performLayout(measurables, placeableMap)
            }
        }
    }
}

/*
 * Measures the constraint layout's children through Measurer2 and returns a layout whose placement
 * step is a ConstraintLayoutPlacement. Reading contentTracker and remeasureRequesterState inside
 * measure makes a write to either one, from ConstraintLayoutContent or ConstraintLayoutRemeasure,
 * start a new measure pass.
 */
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

class ConstraintLayoutMeasurePolicy(private var contentTracker: MutableState<Unit>,
                                    private var measurer: Measurer2,
                                    private var constraintSet: ConstraintSetForInlineDsl,
                                    private var optimizationLevel: Int,
                                    private var remeasureRequesterState: MutableState<Boolean>,): MeasurePolicy{
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // The same map instance goes to performMeasure and then to the placement block, so
        // measuring and placing share the Placeables.
        val  placeableMap = LinkedHashMap<Measurable, Placeable>()

        // Reading the value while measuring subscribes this measure pass to writes made during
        // content composition.
        contentTracker.value // Register read

        val measureResult = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )

        // ConstraintLayoutRemeasure flips this Boolean, and reading it here makes each flip start
        // a new measure pass.
        remeasureRequesterState.value // Register read
        // The layout size is the width and height the measurer computed, not the incoming
        // constraints.
        return layout(measureResult.width, measureResult.height, placementBlock = ConstraintLayoutPlacement(measurer, measurables, placeableMap))
    }
}

/*
 * Measures the children through Measurer2 against the inline-DSL constraint set, then returns a
 * layout of the computed size whose placement is handed to PlacementBlock. performMeasure fills
 * the placeables map, and the same map goes to PlacementBlock, so placement uses the Placeable
 * objects produced in this pass.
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

class ConstraintMeasurePolicy  constructor(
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
        // A fresh map for each pass keeps placeables from an earlier measure out of this
        // placement.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Reading these states ties the measure pass to content and remeasure requests.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection = layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        remeasureRequesterState.value
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = PlacementBlock(measurer, measurables, placeables)
        )
    }


}

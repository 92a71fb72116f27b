/*
 * Measures the constraint layout's children by handing the constraints, layout direction,
 * constraint set and optimization level to the measurer, then reports the size it returns. The
 * result carries a placement block that holds the same measurer and placeable map. Reading the two
 * tracked states inside measure ties this pass to content recomposition and to remeasure requests,
 * so a change to either runs it again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class SearchPageConstraintMeasurePolicy(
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
        // A new map for each pass: performMeasure fills it, and the placement block later reads
        // it, so placeables never carry over between passes.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Read so that measuring is redone whenever the content recomposes
        contentTracker.value
        val (width, height) = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // Read so that a remeasure request triggers measuring again
        remeasureRequesterState.value
        // The placement block is built from this pass's measurables and map, so placement uses
        // exactly what was just measured.
        return layout(
            width,
            height,
            placementBlock = SearchPageConstraintContentPlacement(measurer, measurables, placeableMap)
        )
    }
}

/*
 * Compose measure policy that hands constraint solving to Measurer2. Each measure pass fills a
 * fresh map from measurables to placeables, lays out at the size the measurer solved, and gives
 * that same map to the placement action. Two snapshot states are read during measure so that a
 * change to either one invalidates this layout. One tracks content and the other is a boolean that
 * can be flipped to force a new solve.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // This map is made new on each pass and is filled by performMeasure. It is then captured
        // by the placement block, so placement always uses this pass's placeables.
        val placeableMap: MutableMap<Measurable, Placeable> = mutableMapOf()

        // Read so that content changes trigger a new measure
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )

        // Read so that remeasure requests trigger a new measure
        remeasureRequesterState.value

        // Placement has to run after performMeasure, because the captured map is empty until the
        // measurer fills it.
        return layout(size.width, size.height, placementBlock = ConstraintLayoutPlacementAction(measurer, measurables, placeableMap))
    }
}

/*
 * Measures the layout's children through Measurer2 against an inline-DSL constraint set and sizes
 * the layout to the result. It then hands placement to RegisterPlacement. The placeable map filled
 * here is shared with that placement step, so placement relies on this same measure pass having
 * run first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class RegisterMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // performMeasure fills this map with a placeable per measurable, and RegisterPlacement
        // reads it back when placing.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // The value is unused; reading it inside measure records the state as a dependency, so a
        // later change to it invalidates this measurement.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // Read for the same reason as contentTracker, letting a write to this state ask for a
        // fresh measure.
        remeasureRequesterState.value
        return layout(
            width = layoutSize.width,
            height = layoutSize.height,
            placementBlock = RegisterPlacement(
                measurer = measurer,
                measurables = measurables,
                placeableMap = placeableMap
            )::invoke
        )
    }
}

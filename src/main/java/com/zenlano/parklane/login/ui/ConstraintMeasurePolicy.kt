/*
 * Measures and places the children of a constraint layout through the ConstraintLayout library's
 * Measurer2, and the file-level Suppress lets it use that library's internal declarations. Each
 * measure pass builds a fresh Measurable-to-Placeable map that performMeasure fills and that
 * LayoutPlacement later reads in the placement block. Placement therefore depends on the measure
 * pass of the same layout having run first. The layout reports the size that performMeasure
 * computed, for example 360 by 120 px.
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

internal class ConstraintMeasurePolicy(
    private val contentTracker: MutableState<Any?>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Any?>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val map = mutableMapOf<Measurable, Placeable>()
        // Reading the state subscribes this measure pass to its changes.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            placeableMap = map,
            optimizationLevel = optimizationLevel
        )
        // Read after measuring, so a write to this state also triggers a new measure pass.
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height) {
            LayoutPlacement(
                measurer = measurer,
                measurables = measurables,
                placeableMap = map
            )(this)
        }
    }
}

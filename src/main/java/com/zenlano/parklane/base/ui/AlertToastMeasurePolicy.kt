/*
 * Measures a constraint layout's children through a Measurer2 and hands placement to
 * AlertToastPlacement. Each pass creates a map that measurement fills and placement later reads.
 * The pass also reads two shared states, so a change to either schedules a new measure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class AlertToastMeasurePolicy(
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
        // A fresh map per pass keeps placeables from an earlier measure out of this layout.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // read so that content changes trigger a remeasure
        contentTracker.value
        // The size that the measurer computes for the whole layout becomes this node's width and
        // height.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        remeasureRequesterState.value // read so that toggling the state triggers a remeasure
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = AlertToastPlacement(
                measurer, measurables, placeableMap
            )
        )
    }
}

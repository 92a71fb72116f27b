/*
 * Measure policy for a constraint layout that hands sizing to Measurer2 together with the inline
 * constraint set, then reports the resulting size. Placement is deferred to BadgePlacementLayout,
 * which reuses the placeables collected while measuring. Reading the two states inside measure
 * makes a change to either one trigger a new measure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.rights.ui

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

internal class BadgeMeasurePolicy(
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
        // performMeasure fills this map, and it is passed unchanged to BadgePlacementLayout, so
        // placement uses the placeables produced here.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Read so that content changes trigger a new measure
        contentTracker.value
        // Measures the children against the incoming constraints, layout direction and
        // optimization level, and returns the container size used below.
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
        // Placement runs later, in a separate pass, and reads the map captured during this
        // measure.
        return layout(
            size.width,
            size.height,
            placementBlock = BadgePlacementLayout(measurer, measurables, placeableMap)
        )
    }
}

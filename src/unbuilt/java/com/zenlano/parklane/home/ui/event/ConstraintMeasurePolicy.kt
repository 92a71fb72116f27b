/*
 * Measure policy for a constraint layout. Measurer2 solves the constraint set against the incoming
 * constraints and stores each child's placeable in a map, and the layout is reported at the solved
 * size. Placement is delegated to ConstraintPlacementAction, which lays out from that same map.
 * Reading contentTracker and remeasureRequesterState inside measure makes Compose rerun this pass
 * when either state changes.
 */
package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintMeasurePolicy(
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
        // Created fresh for each pass and shared between measure and the placement block.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        contentTracker.value // Update after user content changes

        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )

        remeasureRequesterState.value // Read so that a toggle forces a remeasure
        return layout(layoutSize.width, layoutSize.height, placementBlock = ConstraintPlacementAction(measurer, measurables, placeableMap))
    }
}

/*
 * Measures the children through a Measurer2 with the given constraint set and optimization level,
 * then reports the measured size. Placement is left to an OuterPlacementAction built from the same
 * measurer, measurables and placeables.
 */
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

class OuterConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A fresh map per pass; performMeasure fills it, and the placement action receives the
        // same map.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Reading this state, and the remeasure flag below, subscribes the pass to both. A content
        // write or a negated flag can then trigger measuring again.
        contentTracker.value

        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel,
        )

        remeasureRequesterState.value

        // The placement block runs in the placement phase, after this measure call has returned
        // the size.
        return layout(
            size.width,
            size.height,
            placementBlock = OuterPlacementAction(
                measurer,
                measurables,
                placeables
            )
        )
    }
}

/*
 * Measures and places the children of a constraint layout by handing them to a shared Measurer2.
 * performMeasure sizes every child against the stored constraint set and optimization level and
 * records each result in a placeable map. The layout block then passes that same map back to
 * performLayout to position them. Because the requester flips its state from outside, whatever
 * measure reads here decides when the layout is measured again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.scan.ui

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

internal class ScanCodeConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
): MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // performMeasure fills this map and performLayout reads it later, so both calls must get
        // this same instance.
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // Read the states so measurement is redone when they change
        contentTracker.value
        val measureResult = with(measurer) {
            performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel
            )
        }
        remeasureRequesterState.value
        // The layout size is taken from the measurer's result rather than from the incoming
        // constraints.
        return layout(measureResult.width, measureResult.height) {
            with(measurer) {
                performLayout(
                    measurables,
                    placeables
                )
            }
        }
    }
}

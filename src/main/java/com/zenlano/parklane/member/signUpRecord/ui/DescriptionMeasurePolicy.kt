/*
 * Measures and places a constraint-based layout's children by handing both steps to a Measurer2
 * and its constraint set. Measuring fills a placeables map that the placement block reads
 * afterwards. Two shared state values are read while measuring, so writing either one schedules a
 * new pass. The file-level suppression lets the code reference library members that are otherwise
 * invisible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

// ── MeasurePolicy (inline measurement + layout) ───────────────────────────────

internal class DescriptionMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // performMeasure fills this map with one Placeable per measurable, and performLayout reads
        // it later, so the same map must reach both calls.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // Read contentTracker during measurement so that recomposing the content
        // triggers a new measure pass.
        contentTracker.value
        val layoutSize =
            measurer.performMeasure(
                constraints, layoutDirection, constraintSet, measurables,
                placeables, optimizationLevel,
            )
        // Read remeasureRequesterState so that a remeasure request triggers a
        // new measure pass.
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height) {
            // with(measurer) brings performLayout into scope inside the placement block, where it
            // positions the children from the placeables recorded during measuring.
            with(measurer) { performLayout(measurables, placeables) }
        }
    }
}

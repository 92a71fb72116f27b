/*
 * Provides a Compose measure policy that hands child measurement to a constraint-layout Measurer2,
 * using a fixed constraint set and optimization level. It then sizes the layout from the
 * measurer's result and places the children through the same measurer. The file-level suppression
 * gives access to constraint-layout declarations that are not normally visible.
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

internal class RegisterAccountConstraintMeasurePolicy(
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
        // performMeasure fills this map with each measurable's Placeable, and performLayout reads
        // it back, so a fresh map must be created for every pass.
        val map = LinkedHashMap<Measurable, Placeable>()
        // State reads so that content changes and remeasure requests trigger a new measure pass.
        contentTracker.value
        // The returned size comes from solving constraintSet against the incoming constraints and
        // layout direction.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            map,
            optimizationLevel,
        )
        // RegisterAccountRemeasureAction toggles this state. Its value is ignored, because only
        // the read is needed to subscribe this measure pass to it.
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            // Placement depends on the Placeables that performMeasure stored earlier in this pass.
            with(measurer) { performLayout(measurables, map) }
        }
    }
}

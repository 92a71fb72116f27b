/*
 * Measures and places the layout's children through a Measurer2 that works from the inline
 * constraint set. performMeasure fills a map from each child to its Placeable and returns the
 * overall size. The layout then takes that size, and performLayout places the children from the
 * same map. Both states are read during measure, so Compose runs measure again when either one is
 * written.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class AccountSettingMeasurePolicy(private val contentTracker: MutableState<Unit>, private val measurer: Measurer2, private val constraintSet: ConstraintSetForInlineDsl, private val optimizationLevel: Int, private val remeasureRequesterState: MutableState<Boolean>) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // performMeasure fills this map and performLayout reads it, so the two calls must share
        // the same instance.
        val placeable = mutableMapOf<Measurable, Placeable>()
        // Read only to subscribe this measure pass to content recomposition; the value itself is
        // unused.
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            this@measure.layoutDirection,
            constraintSet,
            measurables,
            placeable,
            optimizationLevel
        )
        // Read for the same reason: RemeasureAction flips this flag to force a new measure pass.
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            with(measurer) { performLayout(measurables, placeable) }
        }
    }
}

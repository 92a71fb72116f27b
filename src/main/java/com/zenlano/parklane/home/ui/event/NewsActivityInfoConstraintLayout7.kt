/*
 * Measure policy for the constraint layout. Inside measure it reads contentTracker and
 * remeasureRequesterState, so writes to either trigger measuring again. The measurer solves
 * constraintSet against the incoming constraints, and the solved size is reported. Positioning of
 * the children is deferred to NewsActivityInfoConstraintLayout7Placement, which receives the
 * placeables map built here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

/**
 * 约束布局的 MeasurePolicy：由 measurer 求解约束并给出布局尺寸。
 */
internal class NewsActivityInfoConstraintLayout7 (private val contentTracker:MutableState<Unit>,private val measurer: Measurer2,private val constraintSet: ConstraintSetForInlineDsl,private val optimizationLevel: Int,private val remeasureRequesterState:MutableState<Boolean>) : MeasurePolicy {
    /**
     * 测量所有子项，再用得到的尺寸创建布局，放置交给 [NewsActivityInfoConstraintLayout7Placement]。
     */
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        contentTracker.value // Subscribe to state change
        // performMeasure receives this empty map, and the same instance goes to the placement
        // block, so placement sees what measuring recorded.
        val placeables = LinkedHashMap<Measurable, Placeable>()
        val size = with(measurer) { performMeasure(constraints, layoutDirection, constraintSet, measurables, placeables, optimizationLevel) }
        // The read sits after solving, yet it still registers the dependency that
        // NewsActivityInfoConstraintLayout8 toggles.
        remeasureRequesterState.value // Subscribe to force remeasure if constraints set
        return layout(size.width, size.height, placementBlock = NewsActivityInfoConstraintLayout7Placement(measurer,measurables,placeables))
    }
}

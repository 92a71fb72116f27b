/*
 * A Compose MeasurePolicy that hands the children to Measurer2 with the inline-DSL constraint set
 * and optimization level. It sizes the layout from the result and places the children with
 * ConstraintPlacement. Reading the two state objects during measure ties this measurement to their
 * changes.
 */
package com.zenlano.parklane.member.notification.view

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
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<*>
) :
    MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // performMeasure fills this map with each child's Placeable. ConstraintPlacement then
        // reads the same map when placing the children.
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Reading the states makes measurement re-run when they change
        contentTracker.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // Read after measuring, so a flip by ConstraintRemeasureAction invalidates this
        // measurement.
        remeasureRequesterState.value
        return layout(size.width, size.height) {
            (ConstraintPlacement(measurer, measurables, placeableMap))(this)
        }
    }

}

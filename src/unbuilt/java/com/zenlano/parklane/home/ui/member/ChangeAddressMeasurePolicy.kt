/*
 * Measures the constraint layout's children through Measurer2, using the inline constraint set and
 * the optimization level, then lays the layout out at the size it returns. Because contentTracker
 * is read before measuring and remeasureRequesterState after it, both states are observed during
 * measurement. Content writes or a flip by ChangeAddressRemeasure therefore trigger measuring
 * again.
 */
package com.zenlano.parklane.home.ui.member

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

class ChangeAddressMeasurePolicy(private val contentTracker: MutableState<Unit>,
                                 private val measurer: Measurer2,
                                 private val constraintSet: ConstraintSetForInlineDsl,
                                 private val optimizationLevel: Int,
                                 private val remeasureRequesterState: MutableState<Boolean>): MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Filled by performMeasure and handed to ChangeAddressPlacement, which places each child
        // from it.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        contentTracker.value
        val (width, height) = measurer.performMeasure(
            constraints,
            this.layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        remeasureRequesterState.value
        val layscopewidth = width
        val scopeheight = height
        return layout(layscopewidth, scopeheight, placementBlock = ChangeAddressPlacement(measurer, measurables, placeableMap))
    }
}

/*
 * Measure policy for the voucher-list ConstraintLayout that hands measuring and placing to a
 * Measurer2. The measure step passes the incoming constraints, layout direction, constraint set
 * and optimization level to performMeasure. That call fills a map from measurable to placeable,
 * and the size it returns becomes the layout size. The placement block later places the children
 * from that same map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.voucher.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class VoucherListMeasurePolicy(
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
        // A new map is made for each pass; performMeasure fills it and performLayout reads it, so
        // both must use this instance.
        val placeables: MutableMap<Measurable, Placeable> = mutableMapOf()
        // Reading these states makes measurement run again when they change.
        contentTracker.value
        val layoutSize: IntSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // Reading this flag ties the pass to it, so a toggle by the remeasure lambda runs
        // measurement again.
        remeasureRequesterState.value
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = {
                with(measurer) {
                    performLayout(measurables, placeables)
                }
            }
        )
    }
}

/*
 * Measures a constraint layout. Measurer2 takes the incoming constraints, layout direction,
 * constraint set, children and optimization level, fills a map from each child to its placeable,
 * and returns the size. That size becomes the layout size. Placement goes to
 * NotificationViewPlacement, which shares the same measurer and map, so measuring must finish
 * before placement runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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

import java.util.LinkedHashMap

internal class NotificationViewMeasurePolicy(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map is made on every pass, so placement only sees placeables from this pass;
        // performMeasure writes into it.
        val map = LinkedHashMap<Measurable, Placeable>()
        // Read so that measurement is invalidated when the content changes
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables, map,
            optimizationLevel
        )
        // Read so that a remeasure request invalidates this measurement
        remeasureRequesterState.value
        return layout(
            layoutSize.width, layoutSize.height,
            placementBlock = NotificationViewPlacement(
                measurer = measurer,
                measurables = measurables,
                placeableMap = map,
            )
        )
    }
}

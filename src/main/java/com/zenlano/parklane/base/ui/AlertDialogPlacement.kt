/*
 * Wraps the ConstraintLayout placement step as a function called with a placement scope, passing
 * the measurables and their placeable map to Measurer2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Delegates to measurer.performLayout for actual ConstraintLayout placement.
 */
internal class AlertDialogPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        // The with block brings Measurer2's member extension performLayout into scope.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}

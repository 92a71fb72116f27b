/*
 * Function object used as a placement block: invoking it runs the measurer's layout step over the
 * measured children inside the given placement scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Captures the measurement results so placement can run later.
 */
internal class AccountManagePlacement2(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        // Place children
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}

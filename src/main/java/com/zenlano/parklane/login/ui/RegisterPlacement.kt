/*
 * Runs as a layout's placement block, asking Measurer2 to position the measurables with the
 * placeables recorded for them in the preceding measure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class RegisterPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) {
    operator fun invoke(scope: Placeable.PlacementScope) = with(measurer) { scope.performLayout(measurables, placeableMap) }
}

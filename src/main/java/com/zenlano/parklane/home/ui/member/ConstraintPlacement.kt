/*
 * Wraps a constraint measurer's layout step as a placement-scope lambda, so placing the
 * measurables with their measured placeables happens later, when the lambda runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.member

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal fun constraintPlacement(
    measurer: Measurer2,
    measurables: List<Measurable>,
    placeableMap: Map<Measurable, Placeable?>
) : Placeable.PlacementScope.() -> Unit = {
    with(measurer) { performLayout(measurables, placeableMap) }
}

/*
 * Wraps a placement step as a function object: run inside a placement scope, it hands the stored
 * measurables and their placeables to the measurer, which positions them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class RegisterAccountLayoutPlacement(
    val measurer: Measurer2,
    val measurables: List<Measurable?>,
    val placeableMap: Map<String?, Placeable?>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}

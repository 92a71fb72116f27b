/*
 * Wraps one ConstraintLayout placement pass as a function object: when invoked with a placement
 * scope, it has the measurer place the measurables from their already measured placeables. The
 * file-level suppression lets it reach internal library members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class AddressWheelPickerPlacement(private val measurer: Measurer2, private val measurables: List<Measurable>,
                                  private val placeableMap: Map<Measurable, Placeable?>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}

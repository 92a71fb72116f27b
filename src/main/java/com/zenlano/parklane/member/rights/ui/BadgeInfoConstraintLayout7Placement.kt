/*
 * Placement block returned by the measure policy: when placement runs, measurer positions each
 * measurable from the placeable map filled during measurement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.rights.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class BadgeInfoConstraintLayout7Placement(private val measurer: Measurer2, private val measurables: List<Measurable>, private val placeableMap: MutableMap<Measurable, Placeable>) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // performLayout is an extension on PlacementScope that is declared inside measurer, so
        // measurer has to be brought in as a receiver.
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
        return
    }

}

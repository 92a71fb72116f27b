/*
 * Placement step for the measure policy. Inside the given placement scope, the measurer places
 * each measurable using the Placeable stored for it during measurement. It must therefore run only
 * after performMeasure has filled placeableMap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ActivateCardActivityReverseImagePreviewInlinedConstraintLayout2Lambda1(
    @JvmField val measurer: Measurer2,
    @JvmField val measurables: List<Measurable>,
    @JvmField val placeableMap: Map<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}

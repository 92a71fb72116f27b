// Uses the constraint layout API that is published only for its inline functions
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.coupon.view

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import androidx.compose.ui.layout.Measurable

/**
 * Placement block for ConstraintMeasurePolicy. placeableMap must be the map filled by the same
 * measure pass, or children would be placed with stale placeables.
 */
internal class ConstraintPlacementAction(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(receiver: Placeable.PlacementScope) {
        with(measurer) { receiver.performLayout(measurables, placeableMap) }
    }
}

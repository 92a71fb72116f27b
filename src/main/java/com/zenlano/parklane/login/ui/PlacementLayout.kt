/*
 * Wraps a ConstraintLayout Measurer2 as a placement lambda: when invoked with a placement scope,
 * it asks the measurer to place each measurable using its already-measured placeable from the map.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PlacementLayout(
    private val measurer2: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
  override fun invoke(placementScope: Placeable.PlacementScope) {
    with(measurer2) { placementScope.performLayout(measurables, placeableMap) }
  }
}

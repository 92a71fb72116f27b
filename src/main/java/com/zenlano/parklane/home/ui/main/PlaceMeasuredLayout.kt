/*
 * Placement callback that hands already-measured children and their placeables to a Measurer2 for
 * positioning; the file-level suppression lets it reach library declarations otherwise not visible
 * here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class PlaceMeasuredLayout(
  private val measurer: Measurer2,
  private val measurables: List<Measurable>,
  private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
  override fun invoke(scope: Placeable.PlacementScope) {
    // with(measurer) brings performLayout, an extension on PlacementScope, into scope.
    with(measurer) { scope.performLayout(measurables, placeableMap) }
  }
}

/*
 * A private placement lambda that hands layout to the measurer's performLayout for the given
 * placement scope, using the stored measurables and their placeables. The map allows null
 * placeables. The file suppresses visibility checks so it can reach library members that are not
 * public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

private class ShopItemLayoutPlacement(
  val measurer: Measurer2,
  val measurables: List<Measurable>,
  val placeableMap: Map<Measurable, Placeable?>
) : (Placeable.PlacementScope) -> Unit {
  override fun invoke(scope: Placeable.PlacementScope) {
    with(measurer) { scope.performLayout(measurables, placeableMap) }
  }
}

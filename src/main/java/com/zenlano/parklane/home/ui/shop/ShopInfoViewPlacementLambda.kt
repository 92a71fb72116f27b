/*
 * Places the children measured earlier by handing the same measurables and their placeable map to
 * the measurer's performLayout; the file-level suppression lets it reach members the library keeps
 * internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ShopInfoViewPlacementLambda(
  private val measurer: Measurer2,
  private val measurables: List<Measurable>,
  private val placeableMap: Map<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
  override fun invoke(scope: Placeable.PlacementScope): Unit {
    with(measurer) { scope.performLayout(measurables, placeableMap) }
  }
}

/*
 * Placement block that hands the placing of children to the measurer. It runs performLayout on the
 * placement scope with the given measurables and the shared placeableMap. Visibility checks are
 * suppressed so the internal Measurer2 API can be called.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.main

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class HomePageViewLayout21(
  private val measurer: Measurer2,
  private val measurables: List<Measurable>,
  private val placeableMap: MutableMap<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
  override fun invoke(scope: Placeable.PlacementScope) {
    // performLayout is called on the placement scope but resolves through the measurer as
    // receiver, which is why this with block is needed.
    with(this.measurer) {
      scope.performLayout(
        measurables = this@HomePageViewLayout21.measurables,
        placeableMap = this@HomePageViewLayout21.placeableMap,
      )
    }
  }
}

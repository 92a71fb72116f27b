/*
 * Placement callback that lays out the given measurables with their already measured placeables by
 * delegating to the measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class AccountManageViewLambda20Inlined12Layout(
  public val `$measurer`: Measurer2,
  public val `$measurables`: List<Measurable>,
  public val `$placeableMap`: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {
  override fun invoke(place: Placeable.PlacementScope) {
    // performLayout is a member extension of the measurer, so it is reached through with.
    with(`$measurer`) { place.performLayout(`$measurables`, `$placeableMap`) }
  }
}

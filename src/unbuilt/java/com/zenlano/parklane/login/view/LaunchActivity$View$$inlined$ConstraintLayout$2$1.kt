/*
 * Places the children by running the measurer's layout pass over the measurables and the
 * placeables map that the measure step filled, inside the given placement scope.
 */
package com.zenlano.parklane.login.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class `LaunchActivity$View$$inlined$ConstraintLayout$2$1`(
  val `$measurer`: Measurer2,
  val `$measurables`: List<Measurable>,
  val `$placeableMap`: Map<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
  override operator fun invoke(placementScope: Placeable.PlacementScope) {
    with(`$measurer`) { placementScope.performLayout(`$measurables`, `$placeableMap`) }
  }
}

/*
 * Positions a constraint layout's measured children: invoked in a placement scope, it delegates to
 * the measurer's performLayout with the children and the placeable map filled while measuring.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.login.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.constraintlayout.compose.Measurer2
import kotlin.jvm.internal.Lambda

internal class ConstraintLayoutPlacement(
    private val `$measurer`: Measurer2,
    private val `$measurables`: List<Measurable>,
    private val `$placeableMap`: Map<Measurable, Placeable?>,
) : Lambda<Unit>(1), Function1<PlacementScope, Unit> {
  /**
   * Depends on the measure pass having already filled the placeable map.
   */
  public override operator fun invoke(p1: PlacementScope): Unit = with(`$measurer`) { p1.performLayout(
      `$measurables`, `$placeableMap`) }
}

/*
 * Placement step of a constraint layout: the measurer positions each measurable from its already
 * measured placeable within the given placement scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.rights.ui

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Measurable
import androidx.constraintlayout.compose.Measurer2

internal class GradePageViewLambda31ConstraintLayout71(
  private val measurer: Measurer2,
  private val measurables: List<Measurable>,
  private val placeableMap: Map<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
  override fun invoke(scope: Placeable.PlacementScope) {
    // performLayout is a Measurer2 member extension, hence the with(measurer) block.
    with(measurer) { scope.performLayout(measurables, placeableMap) }
  }
}

/*
 * Measures the constraint layout: the measurer sizes the children under the incoming constraints
 * and the constraint set, filling a fresh map. A placement block built from that map then places
 * them.
 */
package com.zenlano.parklane.login.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class `LaunchActivity$View$$inlined$ConstraintLayout$2`(
  val `$contentTracker`: MutableState<Unit>,
  val `$measurer`: Measurer2,
  val `$constraintSet`: ConstraintSetForInlineDsl,
  val `$optimizationLevel`: Int,
  val `$remeasureRequesterState`: MutableState<Boolean>,
) : MeasurePolicy {
  override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints):
      MeasureResult {
    // A new map on each pass, so placeables from an earlier measure never reach this placement.
    val placeableMap = mutableMapOf<Measurable, Placeable>()
    // 读取状态，使其变化时触发重新测量
    `$contentTracker`.value
    // The returned size becomes the layout's width and height.
    val size = `$measurer`.performMeasure(constraints = constraints,
        layoutDirection = layoutDirection, constraintSet =
        `$constraintSet`, measurables = measurables,
        placeableMap = placeableMap, optimizationLevel =
        `$optimizationLevel`)
    // Reading the flag that ConstraintLayout$3 flips means each flip invalidates this measure.
    `$remeasureRequesterState`.value
    return layout(width = size.width, height = size.height, placementBlock =
        `LaunchActivity$View$$inlined$ConstraintLayout$2$1`(`$measurer`, measurables, placeableMap))
  }
}

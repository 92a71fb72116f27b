/*
 * Measures and places the constraint layout's children by handing both phases to Measurer2 with
 * the shared constraint set and optimization level. The two bare state reads subscribe this
 * measure pass to content recomposition and to explicit remeasure requests, so a write to either
 * state runs it again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class NewsActivityInfoConstraintMeasurePolicy(
  public val contentTracker: MutableState<Unit>,
  public val measurer: Measurer2,
  public val constraintSet: ConstraintSetForInlineDsl,
  public val optimizationLevel: Int,
  public val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
  public override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
    val layoutDirection = layoutDirection
    // Filled by performMeasure and read back by performLayout, carrying each child's placeable
    // from measuring to placing.
    val result = LinkedHashMap<Measurable, Placeable>()
    contentTracker.`value`
    val placeables = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, result, optimizationLevel)
    remeasureRequesterState.`value`
    return layout(placeables.width, placeables.height) {
      with(measurer) { performLayout(measurables, result) }
    }
  }
}

/*
 * Measures and places constraint-layout children through a Measurer2. performMeasure fills a map
 * from each child to its Placeable, and the placement block passes that same map to performLayout.
 * Reading both MutableStates during measure makes changes to them trigger a new measure pass.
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

internal class NewsActivityFilterConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit?>
) : MeasurePolicy {
  override fun MeasureScope.measure(
      measurables: List<Measurable>,
      constraints: Constraints
  ): MeasureResult {
    // Filled by performMeasure and later read by performLayout, so both steps must use this same
    // map.
    val measureMap = mutableMapOf<Measurable, Placeable>()
    // Read only to subscribe this measure pass to the tracker's writes.
    contentTracker.value
    val layoutSize =
        with(measurer) {
          performMeasure(
              constraints,
              layoutDirection,
              constraintSet,
              measurables,
              measureMap,
              optimizationLevel
          )
        }
    // Read only so that a write to this state requests remeasurement.
    remeasureRequesterState.value
    return layout(layoutSize.width, layoutSize.height) {
      with(measurer) { performLayout(measurables, measureMap) }
    }
  }
}

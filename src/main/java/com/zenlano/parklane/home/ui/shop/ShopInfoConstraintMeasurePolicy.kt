/*
 * Measures and places the children of a constraint layout through a shared Measurer2 and
 * constraint set. measure reads two snapshot states so that writes to them elsewhere trigger a
 * remeasure. The measurer first fills placeableMap during measuring, and the layout block then
 * places children from that same map, so the two steps must stay in this order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

import androidx.compose.ui.unit.Constraints

import java.util.LinkedHashMap

/**
 * optimizationLevel is passed to the measurer unchanged. remeasureRequesterState is the flag
 * toggled by the reset lambda.
 */
internal class ShopInfoConstraintMeasurePolicy(
        private val contentTracker: MutableState<Unit>,
        private val measurer: Measurer2,
        private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
    ) : MeasurePolicy {
      override fun MeasureScope.measure(
          measurables: List<Measurable>,
          constraints: Constraints
      ): MeasureResult {
        // The map is new on each pass, so no placeable from an earlier measure survives into this
        // layout.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()

        // Read so that content changes trigger a remeasure.
        contentTracker.value
        // Returns the container size and fills placeableMap as a side effect.
        val layoutSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeableMap, optimizationLevel)

        // Read so that a remeasure request triggers a remeasure.
        remeasureRequesterState.value
        // The placement block runs later, in the placement phase, and only reads the map filled
        // above.
        return layout(layoutSize.width, layoutSize.height) {
          with(measurer) { performLayout(measurables, placeableMap) }
        }
      }
    }

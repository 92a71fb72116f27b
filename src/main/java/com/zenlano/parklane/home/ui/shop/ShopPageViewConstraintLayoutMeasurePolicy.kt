/*
 * Supplies the measure-and-place step for a constraint layout: the measurer sizes every child
 * against the constraint set into a shared placeable map, then the layout block places the
 * children from that same map. Reading the two state objects during measurement subscribes this
 * pass to them, so a write to either makes Compose measure again. The file-level suppression lets
 * the code reach library members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class ShopPageViewConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeables = mutableMapOf<Measurable, Placeable>()
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            optimizationLevel
        )
        // Read only for its side effect, so that toggling this flag elsewhere forces a fresh
        // measure pass.
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) {
                performLayout(
                    measurables,
                    placeables
                )
            }
        }
    }
}

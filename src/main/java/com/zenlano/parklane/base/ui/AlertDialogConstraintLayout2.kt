/*
 * Measures a constraint layout through the measurer and places its children in a later placement
 * step. Measurement passes the incoming constraints, the layout direction, the constraint set and
 * the optimization level to performMeasure. The reported width and height become the layout size.
 * Reading the content tracker and the remeasure state makes a change to either one trigger a new
 * measurement. The file-wide suppression lets this code reach internal ConstraintLayout members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class AlertDialogConstraintLayout2(
    val contentTracker: MutableState<Unit>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // performMeasure fills this map and performLayout reads it back, so measurement must run
        // before placement.
        val placeables = LinkedHashMap<Measurable, Placeable>()
        // Reading the state ties this measurement to content recomposition
        contentTracker.value
        with(measurer) {
            performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel
            )
        }.also {
            // Reading the state lets a remeasure request trigger a new measurement
            remeasureRequesterState.value
            // The layout size comes straight from the measurer's result, and placing the children
            // waits until the placement phase.
            return layout(it.width, it.height, placementBlock = with(measurer) {
                {
                    // Uses the placeables stored during the measure pass above.
                    performLayout(measurables, placeables)
                }
            })
        }
    }
}

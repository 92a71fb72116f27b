/*
 * Supplies the measure policy for a constraint layout. Each pass hands the incoming constraints,
 * layout direction, constraint set and children to the Measurer2, sizes the layout to the result,
 * and then has the same measurer place the children. The two MutableState reads make Compose run
 * measurement again when the content lambda writes contentTracker or when
 * NewsActivityInfoConstraintLayout3 flips the remeasure flag.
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

internal class NewsActivityInfoConstraintLayout2(
    private val contentTracker:MutableState<Unit>,
    private val measurer:Measurer2,
    private val constraintSet:ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
):MeasurePolicy{
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // performMeasure fills this map and performLayout reads it back in the placement block, so
        // each pass needs a fresh map.
        val placeables: MutableMap<Measurable, Placeable> = mutableMapOf()

        // Read so that content changes trigger a new measure pass
        contentTracker.value ?: Unit

        val layoutSize=measurer.performMeasure(constraints,layoutDirection,
            constraintSet,measurables,placeables,optimizationLevel)

        // Read so that remeasure requests trigger a new measure pass
        remeasureRequesterState.value?: false

        return layout(layoutSize.width,layoutSize.height){
            with(measurer) { performLayout(measurables, placeables) }
        }
    }

}

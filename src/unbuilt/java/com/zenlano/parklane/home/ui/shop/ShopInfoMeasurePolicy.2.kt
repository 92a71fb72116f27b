/*
 * A MeasurePolicy that passes measuring to the measurer, using the given constraint set and
 * optimization level. It then places the children through ShopInfoPlacementBlock, using the same
 * placeable map. It reads two states during measure: contentTracker, which the row layouts write
 * on each composition, and remeasureRequesterState, which ShopInfoRemeasureRequest flips. A change
 * to either one therefore invalidates this measure.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

class ShopInfoMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // A new map is made for each pass and handed to performMeasure empty. The placement block
        // reads it afterwards, so placement only sees placeables from this pass.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Reading the state makes a content change trigger a remeasure.
        contentTracker.value
        val layoutSize: IntSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // Reading the state lets a remeasure request trigger a remeasure.
        remeasureRequesterState.value
        // The width and height that performMeasure returns become the size of the layout.
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = ShopInfoPlacementBlock(measurer, measurables, placeableMap)
        )
    }
}

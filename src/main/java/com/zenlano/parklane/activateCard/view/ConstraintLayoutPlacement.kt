/*
 * Runs the placement step after measuring: given a placement scope, it asks the Measurer2 to lay
 * out the stored measurables using the Placeable that each one maps to in placeableMap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.activateCard.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacement(
    private var  measurer: Measurer2,
    private var  measurables: List<Measurable>,
    private var placeableMap: Map<Measurable, Placeable>): (Placeable.PlacementScope) -> Unit{
    override fun invoke(scope: Placeable.PlacementScope){
        // performLayout is an extension on PlacementScope defined inside Measurer2, which is why
        // the call needs the with(measurer) receiver.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}

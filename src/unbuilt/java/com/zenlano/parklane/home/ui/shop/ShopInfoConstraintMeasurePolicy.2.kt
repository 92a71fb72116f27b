/*
 * Measures an inline-DSL ConstraintLayout. Measurer2 measures the measurables against the
 * constraint set, fills a fresh Placeable map and returns the layout size.
 * ShopInfoConstraintPlacement then receives the same measurer, list and map. Reading
 * contentTracker and the remeasure state inside measure lets changes to either schedule another
 * pass.
 */
package com.zenlano.parklane.home.ui.shop

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

@SuppressLint("RestrictedApi")
class ShopInfoConstraintMeasurePolicy(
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
        // A new map is created per pass, so placeables from an earlier pass are never placed.
        val map = mutableMapOf<Measurable, Placeable>()
        // Reading the state ties this measure pass to content changes
        contentTracker.value
        val layoutSize =
            measurer.performMeasure(
                constraints, layoutDirection, constraintSet, measurables, map, optimizationLevel
            )
        // Reading the state lets a remeasure request trigger a new pass
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height,
            placementBlock = ShopInfoConstraintPlacement(measurer, measurables, map)
        )
    }
}

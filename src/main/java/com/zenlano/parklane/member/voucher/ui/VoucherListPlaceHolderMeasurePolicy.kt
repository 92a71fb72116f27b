/*
 * Lays out a ConstraintLayout by handing measuring and placing to a Measurer2. The content tracker
 * is read before measuring, so a write to it from the content composable triggers a new measure
 * pass. The remeasure requester is read afterwards for the same purpose. A single map of
 * placeables links the two phases: performMeasure fills it and performLayout places from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.voucher.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

internal class VoucherListPlaceHolderMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<*>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map is made on every pass, so no placeable from an earlier measurement is ever
        // placed.
        val placeables = mutableMapOf<Measurable, Placeable>()
        // "read" the content tracker, so we can trigger remeasure with it
        contentTracker.value
        val layoutSize = with(measurer) {
            performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                placeables,
                optimizationLevel
            )
        }
        // Read the remeasure requester so that changes to it trigger another measure pass
        remeasureRequesterState.value
        // The layout size comes from the measurer's result rather than from the incoming
        // constraints.
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) {
                performLayout(measurables, placeables)
            }
        }
    }
}

/*
 * A measure policy for a nested constraint layout. Each pass fills a fresh placeable map through
 * the measurer and sizes the layout from the measurer's result. It returns a PlacementBlock that
 * places children from that map. Reading the content tracker and the remeasure requester inside
 * measure makes Compose rerun the pass whenever either state is written.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

/**
 * The constructor arguments are copied into private fields in init, and none of them is reassigned
 * afterwards.
 */
internal class ConstraintLayoutMeasurePolicy constructor(
    contentTracker: MutableState<Unit>,
    measurer: Measurer2,
    constraintSet: ConstraintSetForInlineDsl,
    optimizationLevel: Int,
    remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    private val contentTracker: MutableState<Unit>
    private val measurer:                 Measurer2
    private val constraintSet:                   ConstraintSetForInlineDsl
    /**
     * Passed straight to performMeasure on every pass.
     */
    private val optimizationLevel: Int
    private val remeasureRequesterState: MutableState<Boolean>

    init {
        this.measurer = measurer
        this.constraintSet = constraintSet
        this.optimizationLevel = optimizationLevel
        this.remeasureRequesterState = remeasureRequesterState
        this.contentTracker = contentTracker
    }

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map each pass keeps placeables from an earlier measure from leaking into this
        // placement, and LinkedHashMap keeps them in insertion order.
        val placeableMap: MutableMap<Measurable, Placeable> = LinkedHashMap()
        // Read so that measurement is redone when the content recomposes
        contentTracker.value
        val measureResult = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // The size is whatever the measurer computed within the incoming constraints, not the
        // constraints' maximum.
        val layoutWidth = measureResult.width
        val layoutHeight = measureResult.height

        // Read so that measurement is redone when a remeasure is requested
        remeasureRequesterState.value
        // Placement is deferred: the returned block runs later in the layout phase using this
        // pass's map.
        return layout(
            layoutWidth,
            layoutHeight,
            placementBlock =  PlacementBlock(measurer, measurables, placeableMap)
        )
    }

}

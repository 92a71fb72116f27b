/*
 * This is the placement block returned by the measure policy's layout call, and it places the
 * children using the placeables that the same measure pass stored in placeableMap.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.base.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2
import kotlin.jvm.internal.Lambda

/**
 * Places the measured children of the constraint layout.
 */
internal class ApiErrorAlertDialogMeasurePlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>,
) : Lambda<Unit>(1),
    Function1<Placeable.PlacementScope, Unit> {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        // Relies on performMeasure having filled placeableMap earlier in the same pass.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}

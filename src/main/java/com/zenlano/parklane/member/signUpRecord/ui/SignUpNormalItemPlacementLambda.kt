/*
 * Runs the placement step of a constraint-based layout. The measurer receives the children and
 * their measured placeables, and it positions them within the placement scope it is handed. The
 * suppression gives access to library-internal types such as Measurer2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.signUpRecord.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class SignUpNormalItemPlacementLambda(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layoutScope: Placeable.PlacementScope) {
        // with(measurer) brings performLayout into scope as an extension on PlacementScope.
        with(measurer) { layoutScope.performLayout(measurables, placeableMap) }
    }
}

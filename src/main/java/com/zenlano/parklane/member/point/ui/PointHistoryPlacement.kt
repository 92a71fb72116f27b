/*
 * Wraps a placement pass: when invoked in a PlacementScope, it has the held Measurer2 place the
 * given measurables with their measured placeables. The file-level suppressions allow access to
 * library members that are otherwise hidden.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.point.ui

import androidx.constraintlayout.compose.Measurer2

internal class PointHistoryPlacement(
    val measurer: Measurer2,
    val measurables: List<androidx.compose.ui.layout.Measurable>,
    val placeableMap: Map<androidx.compose.ui.layout.Measurable, androidx.compose.ui.layout.Placeable?>
) : (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    override fun invoke(
        scope: androidx.compose.ui.layout.Placeable.PlacementScope
    ) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}

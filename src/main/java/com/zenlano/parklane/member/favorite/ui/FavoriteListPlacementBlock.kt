/*
 * Returns a placement lambda in which the measurer lays out the measurables. It uses the
 * placeables that the measure pass stored in `placeableMap`, so it must run after that pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.favorite.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal fun FavoriteListPlacementBlock(
    measurer: Measurer2,
    measurables: List<Measurable>,
    placeableMap: MutableMap<Measurable, Placeable>,
) = { scope: Placeable.PlacementScope ->
    with(measurer) { scope.performLayout(measurables, placeableMap) }
    Unit
}

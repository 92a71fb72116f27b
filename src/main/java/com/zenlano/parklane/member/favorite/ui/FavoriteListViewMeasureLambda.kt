/*
 * Placement step of a constraint layout: when invoked in a placement scope, it has the measurer
 * position each measurable using the placeable already measured for it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.favorite.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class FavoriteListViewMeasureLambda(
    val `$measurer`: Measurer2,
    val `$measurables`: List<Measurable>,
    val `$placeableMap`: Map<Measurable, Placeable?>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope): Unit {
        with(`$measurer`) { scope.performLayout(`$measurables`, `$placeableMap`) }
    }
}

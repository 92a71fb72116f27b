/*
 * Placement callback that lays out children during the placement pass. It holds the measurables
 * and the map of their measured placeables. When invoked, it hands both to the measurer's
 * performLayout inside the given placement scope, so positioning is left entirely to the measurer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.privacy.ui

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Measurable
import androidx.constraintlayout.compose.Measurer2

internal class PrivacyPolicyViewPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>, private val placeableMap: Map<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override operator fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}

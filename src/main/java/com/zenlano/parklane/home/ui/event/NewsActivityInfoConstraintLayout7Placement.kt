/*
 * Placement block that lays out the measurables through the measurer when Compose runs placement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * 用 measurer 的测量结果放置各个子项。
 */
internal class NewsActivityInfoConstraintLayout7Placement(private val measurer: Measurer2,private val measurables: List<Measurable>,private val placeableMap: MutableMap<Measurable, Placeable>) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // placeableMap is the map filled during the measure pass of
        // NewsActivityInfoConstraintLayout7.
        with(measurer) { scope.performLayout(measurables, placeableMap) }
    }
}

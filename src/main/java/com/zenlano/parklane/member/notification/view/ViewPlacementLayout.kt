/*
 * Acts as the placement step of a custom layout and hands placement to a Measurer2. The file-level
 * Suppress lets it call that library's internal performLayout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.notification.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Places the measured children through the measurer.
 * */
internal class ViewPlacementLayout(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    /**
     * placeableMap must already hold the measured Placeable for each measurable, because this step
     * only positions them.
     */
    override fun invoke(placeable: Placeable.PlacementScope) {
        with(measurer) { placeable.performLayout(measurables, placeableMap) }
    }
}

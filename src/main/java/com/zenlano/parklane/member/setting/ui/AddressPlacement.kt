@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenlano.parklane.member.setting.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * 주어진 List를 Compose Layout에 따라 배치하는 클래스입니다.
 *
 * 주어진 Set 구조대로 List를 배치하는 역할을 합니다.
 *
 * @param measurer [measurables]를 Set 구조대로 배치하는 작업을 위해 사용할 Measurer.
 * @param measurables Compose Layout을 구성하는 Compose들입니다.
 * @param placeableMap Key는 [measurables]의 요소이지만, 해당 요소가 측정된 결과를 Value로 가진 맵입니다.
 */
internal class AddressPlacement(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    /**
     * Places the measured children in the [Placeable.PlacementScope].
     */
    override operator fun invoke(placementScope: Placeable.PlacementScope) {
        // Placement is left to the measurer. The measurables and their measured placeables are
        // passed together, so each child is placed with its own result.
        with(measurer) { placementScope.performLayout(measurables, placeableMap) }
    }
}

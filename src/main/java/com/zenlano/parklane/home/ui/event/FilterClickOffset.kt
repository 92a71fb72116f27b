package com.zenlano.parklane.home.ui.event

import androidx.compose.ui.geometry.Offset

/**
 * Filter Click Offset
 * 필터 클릭 좌표값을 처리하는 함수 (실제로는 좌표값을 무시하고 콜백만 호출)
 *
 * @param onFilterClick 필터 클릭 콜백
 */
class FilterClickOffset(
    private val onFilterClick: () -> Unit,
) : (Offset) -> Unit {
    /**
     * The tap position is ignored, so every tap runs onFilterClick the same way.
     */
    override fun invoke(offset: Offset) {
        onFilterClick()
    }
}

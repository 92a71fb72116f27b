package com.zenlano.parklane.home.ui.event

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Filter Click Detector
 * 필터 아이콘의 클릭 이벤트를 감지하는 pointerInput 함수
 * - detectTapGestures를 사용하여 탭 제스처 감지
 * - onTap 콜백에서 onFilterClick을 호출
 *
 * @param onFilterClick 필터 클릭 콜백
 */
suspend fun PointerInputScope.detectFilterClick(onFilterClick: () -> Unit) {
    // This suspends while the pointer input is active, and each completed tap calls onFilterClick
    // once.
    detectTapGestures(onTap = FilterClickOffset(onFilterClick))
}

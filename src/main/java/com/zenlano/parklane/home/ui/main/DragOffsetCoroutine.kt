/*
 * Scrolls the pager against a drag delta, then copies the pager's resulting page offset fraction
 * into shared float state.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState

internal class DragOffsetCoroutine(
    private val x: Float,
    private val pagerState: PagerState,
    private val scrollPageOffsetFraction: MutableFloatState
) {
    suspend fun run() {
        // 드래그 방향에 따른 스크롤
        if (x > 0) {
            pagerState.scrollBy(-x)
        } else {
            pagerState.scrollBy(Math.abs(x))
        }
        scrollPageOffsetFraction.floatValue = pagerState.currentPageOffsetFraction
    }
}

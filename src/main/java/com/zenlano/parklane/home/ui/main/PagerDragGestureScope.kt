/*
 * Connects horizontal drag detection to a pager. Each drag delta goes to PagerDragHandler, which
 * scrolls the pager. When the finger lifts, SnapPagerAction settles the pager on a page. Both do
 * their work in the shared coroutine scope.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

import kotlinx.coroutines.CoroutineScope

internal class PagerDragGestureScope(
    private val pagerState: PagerState,
    private val pagerScrollScope: CoroutineScope,
    private val scrollPageOffsetFraction: MutableFloatState,
) {
    /**
     * Suspends for as long as gestures are being detected, so call it from a pointer input block.
     */
    suspend fun detect(scope: PointerInputScope) {
        scope.detectHorizontalDragGestures(
            onDragEnd = SnapPagerAction(pagerState,pagerScrollScope),
            onHorizontalDrag = PagerDragHandler(
                pagerScrollScope,
                pagerState,
                scrollPageOffsetFraction
            ),
        )
    }
}

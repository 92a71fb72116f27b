/*
 * Connects horizontal drag gestures to the pager. Each drag delta goes to a DragOffsetHandler that
 * scrolls the pager, and drag end goes to a PageSettleTrigger that advances or settles the page.
 * Both work on the same pagerState and pagerScrollScope.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

import com.zenlano.parklane.api.model.result.Activity

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope

internal class PagerDragCoroutine(
    private val pagerState: PagerState,
    private val pagerScrollScope: CoroutineScope,
    private val activities: ArrayList<Activity>,
    private val pos: Int,
    private val scrollPageOffsetFraction: MutableFloatState
) {
    suspend fun PointerInputScope.run() {
        // This call suspends and keeps handling one gesture after another until the pointer input
        // coroutine is cancelled.
        detectHorizontalDragGestures(
            onDragEnd = PageSettleTrigger(
                pagerState = pagerState,
                pagerScrollScope = pagerScrollScope,
                activities = activities,
                pos = pos
            ),
            onHorizontalDrag = DragOffsetHandler(
                pagerScrollScope,
                pagerState,
                scrollPageOffsetFraction
            )
        )
    }
}

package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Drag handler for a pointerInput block. Each drag step scrolls the pager in its own coroutine on
 * coroutineScope.
 */
class PagerDragGestures(
    private val activityPagerState: PagerState,
    private val coroutineScope:CoroutineScope):suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectHorizontalDragGestures(
            onHorizontalDrag = { change, dragAmount ->

                val dp = Dp(dragAmount)
                val value = dp.value

                // Move the pager against the drag direction by the dragged amount
                coroutineScope.launch {
                    // Both branches scroll by -value: a drag of 12 scrolls by -12, and a drag of
                    // -12 scrolls by 12.
                    if (value > 0) {
                        activityPagerState.scrollBy(-value)
                    } else {
                        activityPagerState.scrollBy(abs(value))
                    }
                }

            }, onDragEnd = {
                // Past a quarter of a page the pager moves on to the following page, otherwise it
                // snaps back
                if (activityPagerState.currentPageOffsetFraction >= 0.25f) {
                    // Reached only when the offset fraction is 0.25 or higher.
                    coroutineScope.launch(block = ScrollToNextPage(activityPagerState))
                } else {
                    coroutineScope.launch(block = ScrollBackToCurrentPage(activityPagerState))
                }

            })
    }
}

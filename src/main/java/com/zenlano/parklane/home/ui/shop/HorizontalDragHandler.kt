/*
 * Detects horizontal drags on a pointer input scope and turns each drag delta into a pager scroll
 * in the opposite direction, launched on the given coroutine scope. When a drag ends,
 * ActivityDragEndAction runs with the same pager, scope and activity list.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp
import com.zenlano.parklane.api.model.result.BasicActivity
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HorizontalDragHandler(
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val activities: ArrayList<BasicActivity>) {
    suspend operator fun invoke(scope: PointerInputScope) = scope.detectHorizontalDragGestures(
        onDragEnd = ActivityDragEndAction(pagerState, coroutineScope, activities),
        onHorizontalDrag = { change: PointerInputChange, dragAmount: Float ->

            coroutineScope.launch {

                // Dp(...).value returns the same float, so the raw delta passes through unchanged.
                val dp = Dp(dragAmount).value

                // Both branches scroll by -dp: a delta of 30 scrolls by -30, and a delta of -30
                // scrolls by 30.
                if(dp > 0) {
                    pagerState.scrollBy(-dp)
                } else {
                    pagerState.scrollBy(abs(dp))
                }
            }
        })
}

/*
 * Turns each horizontal drag callback into a pager scroll. Every event launches its own coroutine
 * in the shared scope. That coroutine scrolls by the drag delta and records the resulting page
 * offset fraction.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputChange

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PagerDragHandler(
    private val pagerScrollScope: CoroutineScope,
    private val pagerState: PagerState,
    private val scrollPageOffsetFraction: MutableFloatState
) : (PointerInputChange, Float) -> Unit{
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        // The change is neither read nor consumed; only the horizontal drag amount is used.
        pagerScrollScope.launch {
            ScrollPagerByOffset(dragAmount,pagerState,scrollPageOffsetFraction).scroll()
        }
    }
}

/*
 * Scrolls a pager opposite to the drag direction by the drag distance. It then copies the pager's
 * current page offset fraction into the shared float state.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState

import kotlin.math.abs

internal class ScrollPagerByOffset(
    private val x: Float,
    private val pagerState: PagerState,
    private val scrollPageOffsetFraction: MutableFloatState
) {
    suspend fun scroll() {
        // Both branches amount to scrolling by -x: a drag of 12 scrolls by -12, and a drag of -12
        // scrolls by 12.
        if (x > 0) {
            pagerState.scrollBy(-x)
        } else {
            pagerState.scrollBy(abs(x))
        }
        scrollPageOffsetFraction.floatValue = pagerState.currentPageOffsetFraction
    }
}

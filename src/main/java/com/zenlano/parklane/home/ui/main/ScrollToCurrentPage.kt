/*
 * Animates the pager back to its current page, settling any partial scroll offset.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.pager.PagerState

internal class ScrollToCurrentPage(
    private val pagerState: PagerState
) {
    suspend fun scroll() {
        pagerState.animateScrollToPage(pagerState.currentPage)
    }
}

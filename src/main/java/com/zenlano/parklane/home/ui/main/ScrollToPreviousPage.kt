/*
 * Animates the pager one page back; on page 0 it settles on the current page instead.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.pager.PagerState

internal class ScrollToPreviousPage(
    private val pagerState: PagerState,
) {
    suspend fun scroll() {
        if (pagerState.currentPage - 1 >= 0) {
            pagerState.animateScrollToPage(pagerState.currentPage - 1)
        } else {
            pagerState.animateScrollToPage(pagerState.currentPage)
        }
    }
}

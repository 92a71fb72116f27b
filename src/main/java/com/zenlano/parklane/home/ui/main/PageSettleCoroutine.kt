/*
 * Animates the pager back onto its current page at zero offset, settling a partly dragged page.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.pager.PagerState

internal class PageSettleCoroutine(
    private val pagerState: PagerState
) {
    suspend fun run() {
        val currentPage = pagerState.currentPage
        pagerState.animateScrollToPage(currentPage, 0f)
    }
}

package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SnapPagerAction(
    private val pagerState: PagerState,
    private val pagerScrollScope: CoroutineScope,
) : () -> Unit {
    /**
     * Runs on drag end. Offsets above the threshold, including any forward drag, settle on the
     * current page.
     */
    override fun invoke() {
        // Dragged far enough: go back one page, otherwise settle on the current page
        if (pagerState.currentPageOffsetFraction <= -0.23f) {
            pagerScrollScope.launch { ScrollToPreviousPage(pagerState).scroll() }
        } else pagerScrollScope.launch { ScrollToCurrentPage(pagerState).scroll() }
    }

}

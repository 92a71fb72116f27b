package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.pager.PagerState

// Animates back onto the page that is currently selected
private suspend fun scrollToCurrentPage(activityPagerState: PagerState) {
    with(activityPagerState) {
        // Settles a partly dragged pager back onto its current page.
        animateScrollToPage(currentPage)
    }
}

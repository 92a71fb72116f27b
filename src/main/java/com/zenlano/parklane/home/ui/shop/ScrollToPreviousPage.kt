/*
 * Animates a pager one page back and clamps the target so it never drops below page zero.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToPreviousPage(activityPagerState: PagerState) {
    with(activityPagerState) {
        animateScrollToPage(
            page = if (currentPage - 1 > 0)
                currentPage - 1
            else 0
        )
    }
}

/*
 * Animates one page forward while the next index is below the image count of the activity at pos.
 * Otherwise it settles on the current page.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.pager.PagerState

import com.zenlano.parklane.api.model.result.Activity

internal class ScrollToNextPage(
    private val pagerState: PagerState,
    private val activities: ArrayList<Activity>,
    private val pos: Int
) {
    suspend fun scroll() {
        // With three image URLs, page 2 stays put because 3 is not below 3.
        if (pagerState.currentPage + 1 < activities[pos].activityImageUrls.size) {
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        } else {
            pagerState.animateScrollToPage(pagerState.currentPage)
        }
    }
}

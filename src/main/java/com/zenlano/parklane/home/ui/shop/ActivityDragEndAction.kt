/*
 * Settles the activity pager after a drag ends by launching an animated scroll either one page
 * forward, capped at the last activity, or back to the current page.
 */
package com.zenlano.parklane.home.ui.shop

import androidx.compose.foundation.pager.PagerState
import com.zenlano.parklane.api.model.result.BasicActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActivityDragEndAction(
    private val activityPagerState:PagerState,
    private val coroutineScope: CoroutineScope,
    private val activities:ArrayList<BasicActivity>) : () -> Unit {
    override fun invoke() {
        // Past a quarter of a page the pager moves on to the following page, otherwise it snaps back
        if (activityPagerState.currentPageOffsetFraction >= 0.25f) {
            coroutineScope.launch {
                // The target is clamped to lastIndex. With six activities, page 2 goes to 3, and
                // pages 4 and 5 both go to 5.
                val currentPage = if (activityPagerState.currentPage+1 < activities.lastIndex)
                    activityPagerState.currentPage + 1
                else
                    activities.lastIndex

                activityPagerState.animateScrollToPage(currentPage)
            }
        } else {
            coroutineScope.launch {
                activityPagerState.animateScrollToPage(activityPagerState.currentPage)
            }
        }
    }
}

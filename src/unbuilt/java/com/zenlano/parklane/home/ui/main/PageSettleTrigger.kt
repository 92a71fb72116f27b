/*
 * Decides at drag end whether the pager advances or settles. An offset fraction of at least 0.23
 * goes to launchPageAdvance with activities and pos. Anything smaller launches a
 * PageSettleCoroutine.
 */
package com.zenlano.parklane.home.ui.main

import androidx.compose.foundation.pager.PagerState

import com.zenlano.parklane.api.model.result.Activity

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PageSettleTrigger(
    private val pagerState: PagerState,
    private val pagerScrollScope: CoroutineScope,
    private val activities: ArrayList<Activity>,
    private val pos: Int
) : () -> Unit {

    override fun invoke() {
        // The test is signed, so 0.3 advances, while 0.1 and also -0.4 settle back.
        if (pagerState.currentPageOffsetFraction >= 0.23) {
            pagerScrollScope.launchPageAdvance(
                pagerState = pagerState,
                activities = activities,
                pos = pos
            )
        } else {
            pagerScrollScope.launch {
                PageSettleCoroutine(pagerState).run()
            }
        }
    }
}

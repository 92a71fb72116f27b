/*
 * Handles a collect toggle on an activity by logging a collect-click analytics event and then
 * asking the view model to refresh the collection data for the stored id as an ACTIVITY.
 */
package com.zenlano.parklane.home.view

import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.member.favorite.enums.CollectionType
import com.zenlano.parklane.util.AnalyticsLogger

internal class CollectRefreshAction(
    private val homeActivity: HomeActivity,
    private val id: Int
) : (Boolean) -> Unit {
    override fun invoke(isCollect: Boolean) {
        AnalyticsLogger.sendGAEvent(GAEvent.Activity_Collect_Click)
        // The flag is inverted, so a callback reporting isCollect true passes false.
        homeActivity.mViewModel.refreshCollectionData(
            id,
            CollectionType.ACTIVITY,
            !isCollect
        )
    }
}

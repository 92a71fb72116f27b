/*
 * Click handler that records an analytics source-page event, then opens the tapped activity's
 * details.
 */
package com.zenlano.parklane.home.view

import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.base.enums.GASourcePage
import com.zenlano.parklane.util.AnalyticsLogger

class NewsClickAction(private val activity: HomeActivity) : (Int) -> Unit {
    override fun invoke(activityId: Int) {
        AnalyticsLogger.sendGAEvent(
            GAEvent.Activity_Source_Page,
            GASourcePage.ActivityList
        )
        // The id is embedded in the route path, so 42 gives NEWS_ACTIVITY_INFO/42.
        activity.navHostController.navigate("NEWS_ACTIVITY_INFO/$activityId")
    }
}

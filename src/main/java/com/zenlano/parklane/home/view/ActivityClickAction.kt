/*
 * Handles a tap on an activity item: web-view activities open their link in a separate web screen
 * with a bottom slide-in, while all others log an analytics source-page event and navigate inside
 * the home navigation graph to the activity's detail route.
 */
package com.zenlano.parklane.home.view

import com.zenlano.parklane.api.model.result.Activity
import com.zenlano.parklane.base.WebViewActivity
import com.zenlano.parklane.base.enums.ActivityType
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.base.enums.GASourcePage
import com.zenlano.parklane.util.AnalyticsLogger

internal class ActivityClickAction(
    private val homeActivity: HomeActivity
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (activity.activityType == ActivityType.WebView) {
            // A web-view activity with a null link does nothing at all, not even the analytics
            // event.
            activity.linkUrl?.let { url ->
                homeActivity.startActivity(WebViewActivity.getIntent(homeActivity, url))
                homeActivity.slideInBottom(false)
            }
        } else {
            AnalyticsLogger.sendGAEvent(
                GAEvent.Activity_Source_Page,
                GASourcePage.ActivityDetail
            )
            // The route carries the id, so activityId 42 gives NEWS_ACTIVITY_INFO/42.
            homeActivity.navHostController.navigate(
                "NEWS_ACTIVITY_INFO/${activity.activityId}"
            )
        }
    }
}

/*
 * Handles a tap on an activity entry. It first logs a single-click event that carries the activity
 * name. A WebView-type activity then opens its linkUrl in WebViewActivity. Any other type logs a
 * source-page event and navigates the nav host to the activity info route for its id.
 */
package com.zenlano.parklane.home.view

import com.zenlano.parklane.api.model.result.BasicActivity
import com.zenlano.parklane.base.WebViewActivity
import com.zenlano.parklane.base.enums.ActivityType
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.base.enums.GASourcePage
import com.zenlano.parklane.util.AnalyticsLogger

internal class OnActivityClick(private val homeActivity: HomeActivity) : (BasicActivity) -> Unit {
    override fun invoke(activity: BasicActivity) {
        val gaEvent = GAEvent.Shop_Activity_Single_Click
        val params = arrayOf(gaEvent.additionalParamKey to activity.activityName)
        AnalyticsLogger.sendGAEvent(gaEvent, null, *params)
        if (activity.activityType == ActivityType.WebView) {
            val linkUrl = activity.linkUrl
            homeActivity.apply {
                startActivity(WebViewActivity.getIntent(this, linkUrl))
                slideInBottom(false)
            }
        } else {
            AnalyticsLogger.sendGAEvent(
                GAEvent.Activity_Source_Page,
                GASourcePage.ShopDetail
            )
            // The route embeds activityId as is, so id 42 gives NEWS_ACTIVITY_INFO/42.
            homeActivity.navHostController.navigate("NEWS_ACTIVITY_INFO/${activity.activityId}")
        }
    }
}

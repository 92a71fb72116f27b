/*
 * Shares an activity by logging a share-click analytics event, formatting the localized share
 * text, and handing that text to the home activity's share action.
 */
package com.zenlano.parklane.home.view

import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.util.AnalyticsLogger
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

internal class ShareAction(
    private val homeActivity: HomeActivity
) : (String, String) -> Unit {
    override fun invoke(name: String, linkUrl: String) {
        AnalyticsLogger.sendGAEvent(GAEvent.Activity_Share_Click)
        // The string resource takes two format arguments in this order: the name, then the link
        // after convertParklaneUrl.
        val shareText = ResourceUtil.getString(
            R.string.activity_share_text,
            name,
            Extension.convertParklaneUrl(linkUrl)
        )
        homeActivity.shareAction(shareText)
    }
}

/*
 * Logs a share-click event, then fills the shop_share_text string resource with the name and the
 * link after Extension.convertParklaneUrl. The resulting text goes to shareAction on the activity.
 */
package com.zenlano.parklane.home.view

import com.zenlano.parklane.R
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.util.AnalyticsLogger
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

internal class OnShareClick(private val homeActivity: HomeActivity) : (String, String) -> Unit {
    override fun invoke(name: String, linkUrl: String) {
        AnalyticsLogger.sendGAEvent(GAEvent.Shop_Share_Click)
        val shareText = ResourceUtil.getString(
            R.string.shop_share_text,
            name,
            Extension.convertParklaneUrl(linkUrl)
        )
        homeActivity.shareAction(shareText)
    }
}

/*
 * Routes the gift link held in state, a pair of scan code type and URL, to a destination. Deep
 * links are matched on URL substrings. Web links open either in the in-app WebViewActivity or
 * through an external ACTION_VIEW intent. Deep-link branches either start a coupon screen on top
 * of the scan activity, or set a RESULT_OK result carrying DEEP_LINK_CHANGE_PAGE (plus an id where
 * one applies) and slide the activity out. A null state or any other code type does nothing.
 */
package com.zenlano.parklane.member.scan.view

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.State

import com.zenlano.parklane.base.WebViewActivity
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.base.enums.GASourcePage
import com.zenlano.parklane.coupon.view.CouponInfoActivity
import com.zenlano.parklane.coupon.view.CouponListActivity
import com.zenlano.parklane.home.enums.PageType
import com.zenlano.parklane.member.scan.enums.ScanCodeType
import com.zenlano.parklane.util.AnalyticsLogger

class GiftLinkNavigator(
    private val giftLink: State<Pair<ScanCodeType, String>?>,
    private val activity: ScanQrCodeActivity
) {

    fun navigate() {
        // The state is read once, at the moment navigate is called.
        giftLink.value?.let { (type, url) ->
            when (type) {
                ScanCodeType.DeppLink -> navigateByDeepLink(url)
                ScanCodeType.WebViewInSide -> {
                    activity.startActivity(WebViewActivity.getIntent(activity, url))
                    activity.slideInBottom(false)
                }
                ScanCodeType.WebViewOutSide -> {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
                else -> {}
            }
        }
    }

    private fun navigateByDeepLink(url: String) {

        // The first matching branch wins, so the order matters. The suffix checks for "/activity"
        // and "/perk" come before the broader contains checks. For example, "x/activity" goes to
        // the news list, while "x/activity?id=16" falls through to activity info. A URL matching
        // no branch does nothing.
        when {
            // Any URL containing "/home" stops here, even if it also contains a later pattern.
            url.contains("/home") -> activity.apply {
                val intent = Intent()
                intent.putExtra("DEEP_LINK_CHANGE_PAGE", PageType.HOME)
                setResult(Activity.RESULT_OK, intent)
                slideOutBottom(true)
            }

            url.endsWith("/activity") -> activity.apply {
                val intent = Intent()
                intent.putExtra("DEEP_LINK_CHANGE_PAGE", PageType.NEWS_LIST)
                setResult(Activity.RESULT_OK, intent)
                slideOutLeft(true)
            }

            url.endsWith("/perk") -> activity.apply {
                startActivity(CouponListActivity.getIntent(activity))
                slideInRight(true)
            }

            // /activity?id=16 -> 16
            url.contains("/activity") -> activity.apply {
                val intent = Intent()
                // Everything after the first "id=" is kept, so "activity?id=16&a=1" yields
                // "16&a=1". With no "id=", the block returns before any result is set.
                val id = url.split("id=").getOrNull(1) ?: return@apply
                intent.putExtra("DEEP_LINK_CHANGE_PAGE", PageType.ACTIVITY_INFO)
                intent.putExtra("ACTIVITY_ID", id)
                setResult(Activity.RESULT_OK, intent)
                slideOutLeft(true)
            }

            url.contains("/perk") -> activity.apply {
                // The analytics event is sent before the id is checked, so it fires even when the
                // URL has no id.
                AnalyticsLogger.sendGAEvent(
                    event = GAEvent.Perk_Source_Page,
                    additionalParam = *arrayOf(GASourcePage.DeepLink.additionalParam)
                )
                // This is the only branch that trims at "&": "perk?id=7&x=1" yields "7".
                val id = url.split("id=").getOrNull(1)?.substringBefore("&") ?: return@apply
                startActivity(CouponInfoActivity.getIntent(activity, id))
                slideInRight(true)
            }

            url.contains("/places") -> activity.apply {
                val intent = Intent()
                val id = url.split("id=").getOrNull(1) ?: return@apply
                intent.putExtra("DEEP_LINK_CHANGE_PAGE", PageType.PLACE_INFO)
                intent.putExtra("PLACE_ID", id)
                setResult(Activity.RESULT_OK, intent)
                slideOutLeft(true)
            }

            url.contains("/cooperative") -> activity.apply {
                val intent = Intent()
                val id = url.split("id=").getOrNull(1) ?: return@apply
                intent.putExtra("DEEP_LINK_CHANGE_PAGE", PageType.SHOP_INFO)
                intent.putExtra("SHOP_ID", id)
                setResult(Activity.RESULT_OK, intent)
                slideOutLeft(true)
            }
        }
    }
}

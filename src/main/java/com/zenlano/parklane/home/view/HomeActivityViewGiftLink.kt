/*
 * Routes a gift link according to its ScanCodeType. Outside links open through a plain VIEW
 * intent, inside links open WebViewActivity, and deep links are matched by path substrings. A deep
 * link either starts a coupon activity directly or builds an Intent carrying a
 * DEEP_LINK_CHANGE_PAGE page type plus an id extra. That Intent is passed to changePage for the
 * home screen to switch pages. A null pair, other scan types, and deep links matching no branch do
 * nothing.
 */
package com.zenlano.parklane.home.view

import android.content.Intent
import android.net.Uri
import com.zenlano.parklane.base.WebViewActivity
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.base.enums.GASourcePage
import com.zenlano.parklane.coupon.view.CouponInfoActivity
import com.zenlano.parklane.coupon.view.CouponListActivity
import com.zenlano.parklane.home.enums.PageType
import com.zenlano.parklane.member.scan.enums.ScanCodeType
import com.zenlano.parklane.util.AnalyticsLogger

fun handleGiftLink(giftLink: Pair<ScanCodeType, String>?, activity: HomeActivity, changePage: (Intent) -> Unit) {
    giftLink?.let {
        val scanCodeType = it.first
        val link = it.second
        when(scanCodeType) {
            ScanCodeType.WebViewOutSide -> {
                val viewIntent =
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(link)
                    )
                activity.startActivity(viewIntent)
            }
            ScanCodeType.WebViewInSide ->{
                activity.startActivity(WebViewActivity.getIntent(activity,link))
                activity.slideInBottom(false)
            }
            ScanCodeType.DeppLink ->{
                // Branch order decides the result: "/home" wins over everything, and the endsWith
                // checks run before the contains checks. For example, "x/activity" goes to
                // NEWS_LIST, while "x/activity?id=7" fails endsWith and reaches the ACTIVITY_INFO
                // branch with id "7".
                when {
                    link.contains("/home") -> {
                        val intent = Intent()
                        // Page switches are handed to Home's page change, as the scanner's result is.
                        intent.putExtra("DEEP_LINK_CHANGE_PAGE", PageType.HOME)
                        changePage(intent)
                    }
                    link.endsWith("/activity") -> {
                        val intent = Intent()
                        intent.putExtra("DEEP_LINK_CHANGE_PAGE", PageType.NEWS_LIST)
                        changePage(intent)
                    }
                    link.endsWith("/perk") -> {
                        activity.startActivity(CouponListActivity.getIntent(activity))
                        activity.slideInRight(false)
                    }
                    link.contains("/activity") -> {
                        val intent = Intent()
                        // The id is the text after the first "id=" (up to any second "id="), so
                        // "x/activity?id=12&y=3" yields "12&y=3". With no "id=", the return leaves
                        // handleGiftLink through the inline let, and the page is not changed.
                        val splitValue = link.split("id=").getOrNull(1) ?: return
                        intent.putExtra("DEEP_LINK_CHANGE_PAGE", PageType.ACTIVITY_INFO)
                        intent.putExtra("ACTIVITY_ID", splitValue)
                        changePage(intent)
                    }
                    link.contains("/perk") -> {
                        // The analytics event is sent before the id is checked, so it is logged
                        // even for a perk link without an id.
                        AnalyticsLogger.sendGAEvent(GAEvent.Perk_Source_Page, GASourcePage.DeepLink)
                        // Only this branch cuts the id at "&", so "x/perk?id=5&src=qr" yields "5".
                        val splitValue = link.split("id=").getOrNull(1)?.substringBefore("&") ?: return
                        activity.startActivity(CouponInfoActivity.getIntent(activity, splitValue))
                        activity.slideInBottom(false)
                    }
                    link.contains("/places") -> {
                        val intent = Intent()
                        val splitValue = link.split("id=").getOrNull(1) ?: return
                        intent.putExtra("DEEP_LINK_CHANGE_PAGE", PageType.PLACE_INFO)
                        intent.putExtra("PLACE_ID", splitValue)
                        changePage(intent)
                    }
                    link.contains("/cooperative") -> {
                        val intent = Intent()
                        val splitValue = link.split("id=").getOrNull(1) ?: return
                        intent.putExtra("DEEP_LINK_CHANGE_PAGE", PageType.SHOP_INFO)
                        intent.putExtra("SHOP_ID", splitValue)
                        changePage(intent)
                    }
                }
            }
            else -> {}
        }
    }
}

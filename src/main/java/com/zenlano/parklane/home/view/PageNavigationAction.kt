/*
 * Routes a home page tap, given as a page type plus an optional numeric id, string id and explore
 * tag, to where it should lead. Some types launch another activity through one of two result
 * launchers and then call a slide helper on the activity. Others only update the view model or
 * navigate the Compose nav host to a route string. Types that need an id do nothing when it is
 * null, and any page type not listed falls to the final branch and is ignored.
 */
package com.zenlano.parklane.home.view

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.zenlano.parklane.base.BarcodeCardActivity
import com.zenlano.parklane.base.enums.ExploreTag
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.base.enums.GASourcePage
import com.zenlano.parklane.coupon.view.CouponInfoActivity
import com.zenlano.parklane.coupon.view.CouponListActivity
import com.zenlano.parklane.home.enums.PageType
import com.zenlano.parklane.home.enums.main.NavigationTab
import com.zenlano.parklane.home.enums.shop.ShopSortType
import com.zenlano.parklane.member.coupon.view.MyCouponActivity
import com.zenlano.parklane.member.notification.view.NotificationCenterActivity
import com.zenlano.parklane.member.point.view.PointActivity
import com.zenlano.parklane.member.rights.enums.MemberRightTab
import com.zenlano.parklane.member.rights.view.MemberRightsActivity
import com.zenlano.parklane.member.scan.enums.ScanType
import com.zenlano.parklane.member.scan.view.ScanQrCodeActivity
import com.zenlano.parklane.member.voucher.view.VoucherActivity
import com.zenlano.parklane.util.AnalyticsLogger

/**
 * homeScanCode is used only for the scan case and homeToOtherPage for every other launch, so each
 * launcher's callback receives results only from its own pages; placeIdState is read only for the
 * coupon list.
 */
class PageNavigationAction(
    private val activity: HomeActivity,
    private val homeToOtherPage: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val homeScanCode: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val rightTypeState: MutableState<MemberRightTab>,
    private val placeIdState: State<Int>,
) : (PageType, Int?, String?, ExploreTag?) -> Unit {
    /**
     * id is read only by the place, shop and activity info cases, stringId by the badge
     * description and coupon info cases, and tag by the news and store list cases.
     */
    override fun invoke(pageType: PageType, id: Int?, stringId: String?, tag: ExploreTag?) {
        when (pageType) {
            PageType.NOTIFICATION_LIST -> {
                val intent = NotificationCenterActivity.getStartIntent(activity)
                // The analytics event is sent before the launch, so it is logged even if the user
                // backs out at once.
                AnalyticsLogger.sendGAEvent(GAEvent.Home_Notify_Click)
                homeToOtherPage.launch(intent)
                activity.slideInRight(false)
            }

            PageType.SCAN_CODE -> {
                // The scanner opens in invoice mode and uses the separate scan launcher.
                val intent = ScanQrCodeActivity.getIntent(activity, ScanType.Invoice.value)
                AnalyticsLogger.sendGAEvent(GAEvent.Home_Scan_Click)
                homeScanCode.launch(intent)
                activity.slideInBottom(false)
            }

            PageType.MEMBER_BARCODE -> {
                val intent = BarcodeCardActivity.getIntent(activity)
                AnalyticsLogger.sendGAEvent(GAEvent.Home_Barcode_Click)
                homeToOtherPage.launch(intent)
                activity.slideInBottom(false)
            }

            PageType.MEMBER_GRADE -> {
                // The tab is written before member rights are requested, so it is already set by
                // the time the request starts; the badge case follows the same order.
                rightTypeState.value = MemberRightTab.Grade
                activity.mViewModel.getMemberRight()
            }

            PageType.ATTACHED_CARD_BADGE_DESCRIPTION -> {
                // A null string id makes this a no-op: no launch and no slide call.
                if (stringId != null) {
                    homeToOtherPage.launch(MemberRightsActivity.getIntentById(activity, stringId))
                    activity.slideInRight(false)
                }
            }

            PageType.ATTACHED_CARD_BADGE -> {
                rightTypeState.value = MemberRightTab.Badge
                activity.mViewModel.getMemberRight()
            }

            PageType.POINT -> {
                homeToOtherPage.launch(PointActivity.getIntent(activity))
                activity.slideInRight(false)
            }

            PageType.COUPON -> {
                homeToOtherPage.launch(MyCouponActivity.getIntent(activity))
                activity.slideInRight(false)
            }

            PageType.VOUCHER -> {
                homeToOtherPage.launch(VoucherActivity.getIntent(activity))
                activity.slideInRight(false)
            }

            PageType.PLACE_INFO -> {
                // No screen is opened here; only the view model is asked for the place, and a null
                // id skips even that.
                if (id != null) {
                    activity.mViewModel.getPlaceInfo(id)
                }
            }

            PageType.SHOP_INFO -> {
                if (id != null) {
                    activity.mViewModel.getShopInfo(id)
                }
            }

            PageType.NEWS_LIST -> {
                // Navigation comes first, then the tab is set, passing along the tag, which may be
                // null.
                activity.navHostController.navigate("NEWS_PAGE")
                activity.mViewModel.setTab(NavigationTab.News, tag)
            }

            PageType.ACTIVITY_INFO -> {
                // Both the analytics event and the navigation are skipped when id is null; for
                // example, id 42 navigates to the route NEWS_ACTIVITY_INFO/42.
                if (id != null) {
                    AnalyticsLogger.sendGAEvent(
                        GAEvent.Activity_Source_Page,
                        GASourcePage.Home
                    )
                    activity.navHostController.navigate("NEWS_ACTIVITY_INFO/$id")
                }
            }

            PageType.COUPON_INFO -> {
                // As with the activity case, a null string id skips the analytics event, the
                // launch and the slide call.
                if (stringId != null) {
                    AnalyticsLogger.sendGAEvent(
                        GAEvent.Perk_Source_Page,
                        GASourcePage.Home
                    )
                    homeToOtherPage.launch(CouponInfoActivity.getIntent(activity, stringId))
                    activity.slideInRight(false)
                }
            }

            PageType.COUPON_LIST -> {
                homeToOtherPage.launch(
                    CouponListActivity.getIntent(
                        activity,
                        placeIdState.value,
                    ),
                )
                activity.slideInRight(false)
            }

            PageType.STORE_LIST -> {
                // Preselect the shop category matching the explored tag
                when (tag) {
                    ExploreTag.Drinks -> {
                        activity.mViewModel.setShopFilterNoCallApi(
                            ShopSortType.DEFAULT,
                            null,
                            arrayListOf(9),
                            null,
                        )
                    }

                    ExploreTag.TeaTime -> {
                        activity.mViewModel.setShopFilterNoCallApi(
                            ShopSortType.DEFAULT,
                            null,
                            arrayListOf(10),
                            null,
                        )
                    }

                    ExploreTag.Restaurant -> {
                        activity.mViewModel.setShopFilterNoCallApi(
                            ShopSortType.DEFAULT,
                            null,
                            arrayListOf(11),
                            null,
                        )
                    }

                    else -> {}
                }

                // Navigation and the tab change run for every tag, including ones that set no
                // filter.
                activity.navHostController.navigate("STORES_PAGE")
                activity.mViewModel.setTab(NavigationTab.Stores, tag)
            }

            else -> Unit
        }
    }
}

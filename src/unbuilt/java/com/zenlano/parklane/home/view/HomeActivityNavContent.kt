/*
 * Adapts the NewsActivityInfo composable to the home activity for one activity id. Each positional
 * lambda routes a user action to the view model, the nav controller, a newly started activity or a
 * hoisted MutableState. The notice, image viewer and login state are passed in, so writes here
 * reach whatever UI reads the same state objects. The lambda order must match NewsActivityInfo's
 * parameter order.
 */
package com.zenlano.parklane.home.view

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.zenlano.parklane.api.model.result.ActivityShop
import com.zenlano.parklane.api.model.result.Coupon
import com.zenlano.parklane.base.WebViewActivity
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.base.enums.GASourcePage
import com.zenlano.parklane.coupon.view.CouponInfoActivity
import com.zenlano.parklane.home.enums.ActivityShopType
import com.zenlano.parklane.home.ui.event.NewsActivityInfo
import com.zenlano.parklane.member.favorite.enums.CollectionType
import com.zenlano.parklane.util.AnalyticsLogger
import java.util.ArrayList

// Content of the activity detail destination; shows nothing without an "activityId" argument.
class HomeActivityNavContent(
    private val activity: HomeActivity,
    private val gotoMemberLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val isLoginState: State<Boolean>,
    private val noticeState: MutableState<String>,
    private val noticeExpandedState: MutableState<Boolean>,
    private val imageViewerAryState: MutableState<ArrayList<String>>,
    private val imageViewerPosState: MutableState<Int>,
    private val showImageViewerState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Bundle.getInt returns 0 for a missing key, so this return happens only when the entry
        // has no arguments bundle at all.
        val activityId = entry.arguments?.getInt("activityId") ?: return
        NewsActivityInfo(
            isLoginState.value,
            activityId,
            {
                // Back pops the nav stack rather than finishing the activity.
                activity.navHostController.popBackStack()
            },
            { type, typeId ->
                activity.mViewModel.productSortPublisher.onNext(Pair(type, typeId))
            },
            { _ ->
                activity.mViewModel.getActivityInfo(activityId)
            },
            {
                // Login goes through autoLoginMember with the member launcher, so its result
                // returns through that launcher's callback.
                activity.autoLoginMember(gotoMemberLauncher, false)
            },
            { activityName, startDate, endDate ->
                activity.mViewModel.setAddCalendarState(null)
                // Clears the previous calendar result, then stores whatever state addCalendar
                // reports in its callback.
                activity.addCalendar(activityName, startDate, endDate) { state ->
                    activity.mViewModel.setAddCalendarState(state)
                }
            },
            { url ->
                url?.let {
                    // A null url is ignored, and any other value is handed to navigationByAddress.
                    activity.navigationByAddress(it)
                }
            },
            { noticeStr ->
                noticeState.value = noticeStr
                // The text is set before the expanded flag, so the panel opens showing the new
                // notice.
                noticeExpandedState.value = true
            },
            { shop: ActivityShop ->
                when (shop.activityShopType) {
                    // Properties and stores load their details through the view model. Brands open
                    // their linkUrl in WebViewActivity instead.
                    ActivityShopType.PROPERTY -> {
                        activity.mViewModel.getPlaceInfo(shop.shopId)
                    }
                    ActivityShopType.STORE -> {
                        activity.mViewModel.getShopInfo(shop.shopId)
                    }
                    ActivityShopType.BRAND -> {
                        activity.startActivity(WebViewActivity.getIntent(activity, shop.linkUrl))
                        activity.slideInBottom(false)
                    }
                }
            },
            { coupon: Coupon ->
                AnalyticsLogger.sendGAEvent(GAEvent.Activity_Related_Perk_Click, additionalParam = arrayOf(Pair(GAEvent.Activity_Related_Perk_Click.additionalParamKey, coupon.perkName)))
                // Each perk tap logs two GA events: the click with the perk name, then the source
                // page marked as activity detail.
                AnalyticsLogger.sendGAEvent(GAEvent.Perk_Source_Page, additionalParam = arrayOf(GASourcePage.ActivityDetail.additionalParam))
                activity.startActivity(CouponInfoActivity.getIntent(activity, coupon.perkId))
                activity.slideInBottom(false)
            },
            {
                activity.updateBanner(it)
            },
            { array, position ->
                imageViewerAryState.value = array
                imageViewerPosState.value = position
                // The array and position are written before the show flag, so the viewer opens on
                // the chosen image.
                showImageViewerState.value = true
            },
            { id, isCollected ->
                if (!isLoginState.value) {
                    // This is the same login gate as HomeCollectionToggle, but the type is fixed
                    // to CollectionType.ACTIVITY and the inverted flag is sent.
                    activity.mViewModel.setShowNeedLoginDialog(true)
                } else {
                    activity.mViewModel.updateCustomerCollection(id, CollectionType.ACTIVITY, !isCollected)
                }
            },
            { productId ->
                activity.mViewModel.getProductInfo(productId)
            },
            { toActivityId ->
                activity.navHostController.navigate("${HomeScreens.ActivityInfo.route}/${toActivityId}")
            },
        )
    }
}

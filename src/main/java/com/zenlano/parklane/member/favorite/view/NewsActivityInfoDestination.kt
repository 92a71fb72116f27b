/*
 * Renders the activity-detail screen for one navigation destination. It connects each screen
 * callback to the hosting FavoriteActivity, its view model, the nav controller or shared Compose
 * states. The activity id is read from the back-stack arguments. Back and "go to favorite list"
 * both pop the stack, while a related in-app activity pushes another NEWS_INFO route. Notice text,
 * image list, image index and viewer visibility are written into MutableState objects owned by the
 * caller, so other composables holding the same states can show the sheet or overlay.
 */
package com.zenlano.parklane.member.favorite.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zenlano.parklane.R
import com.zenlano.parklane.base.WebViewActivity
import com.zenlano.parklane.base.enums.ActivityType
import com.zenlano.parklane.base.enums.GAEvent
import com.zenlano.parklane.base.enums.GASourcePage
import com.zenlano.parklane.coupon.view.CouponInfoActivity
import com.zenlano.parklane.home.enums.ActivityShopType
import com.zenlano.parklane.home.ui.event.NewsActivityInfo
import com.zenlano.parklane.member.favorite.enums.CollectionType
import com.zenlano.parklane.util.AnalyticsLogger
import com.zenlano.parklane.util.Extension
import com.zenlano.parklane.util.ResourceUtil

class NewsActivityInfoDestination(
    private val navHostController: NavHostController,
    private val activity: FavoriteActivity,
    private val notice: MutableState<String>,
    private val noticeExpanded: MutableState<Boolean>,
    private val imageViewerAry: MutableState<ArrayList<String>>,
    private val imageViewerPos: MutableState<Int>,
    private val showImageViewer: MutableState<Boolean>,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Favorite toggles pass on the inverse of the state they receive. For example, likeAction with
     * isCollection true asks refreshCollectionData to set false for this activityId, and
     * itemFavoriteChanged does the same by list index with CollectionType.ACTIVITY. A null screen
     * state from mUiState is ignored rather than forwarded.
     */
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Bundle.getInt returns 0 for an absent key, so only a null arguments bundle skips
        // rendering. A bundle without activityId renders with id 0.
        backStackEntry.arguments?.getInt("activityId")?.let { activityId ->
            NewsActivityInfo(
                isLogin = true,
                activityId = activityId,
                backAction = {
                    navHostController.navigateUp()
                },
                shareAction = { name, link ->
                    AnalyticsLogger.sendGAEvent(GAEvent.Activity_Share_Click)
                    activity.shareAction(
                        ResourceUtil.getString(
                            R.string.activity_share_text,
                            name,
                            Extension.convertParklaneUrl(link)
                        )
                    )
                },
                likeAction = { isCollection ->
                    AnalyticsLogger.sendGAEvent(GAEvent.Activity_Collect_Click)
                    activity.mViewModel.refreshCollectionData(activityId, !isCollection)
                },
                gotoFavoriteList = {
                    navHostController.navigateUp()
                },
                navAction = { url ->
                    url?.let {
                        // A null url does nothing; a non-null one is handed to the activity
                        // unchanged.
                        activity.navigationByAddress(it)
                    }
                },
                openNoticeBottomSheet = {
                    notice.value = it
                    noticeExpanded.value = true
                },
                onShopItemClicked = { shop ->
                    when (shop.activityShopType) {
                        // Property and store taps only send the shop id to a view-model request;
                        // no screen is started from here.
                        ActivityShopType.PROPERTY -> activity.mViewModel.getPlaceInfo(shop.shopId)
                        ActivityShopType.STORE -> activity.mViewModel.getShopInfo(shop.shopId)
                        ActivityShopType.BRAND -> {
                            activity.startActivity(
                                WebViewActivity.getIntent(activity, shop.linkUrl)
                            )
                            // Every startActivity in this file is followed by
                            // slideInBottom(false), pairing each launch with the same transition
                            // call.
                            activity.slideInBottom(false)
                        }
                    }
                },
                onCouponItemClicked = {
                    AnalyticsLogger.sendGAEvent(
                        GAEvent.Activity_Related_Perk_Click,
                        additionalParam = arrayOf(Pair(GAEvent.Activity_Related_Perk_Click.additionalParamKey,it.perkName))
                    )
                    AnalyticsLogger.sendGAEvent(GAEvent.Perk_Source_Page,additionalParam = arrayOf(GASourcePage.ActivityDetail.additionalParam))
                    activity.startActivity(
                        CouponInfoActivity.getIntent(
                            activity,
                            it.perkId
                        )
                    )
                    activity.slideInBottom(false)
                },
                onActivityItemClicked = {
                    if (it.activityType == ActivityType.WebView) {
                        // Copying the URL to a local val lets the null check smart-cast it. A
                        // WebView-type activity without a link does nothing and logs no event.
                        val linkUrl = it.linkUrl
                        if (linkUrl != null) {
                            activity.startActivity(
                                WebViewActivity.getIntent(
                                    activity,
                                    linkUrl
                                )
                            )
                            activity.slideInBottom(false)
                        }
                    } else {
                        // Only the in-app branch logs the source-page event, recording
                        // ActivityDetail as the origin.
                        AnalyticsLogger.sendGAEvent(GAEvent.Activity_Source_Page, additionalParam = arrayOf(GASourcePage.ActivityDetail.additionalParam))
                        // Pushes another detail screen on top of this one. For example, activityId
                        // 42 gives the route NEWS_INFO/42, so navigateUp from there returns to
                        // this screen rather than to the list.
                        navHostController.navigate("NEWS_INFO/${it.activityId}")
                    }
                },
                onImageClickedAction = { index, list ->
                    imageViewerAry.value = list
                    imageViewerPos.value = index
                    showImageViewer.value = true
                },
                addToCalendarAction = { name, start, end -> FavoriteAddCalendarContent(activity)(name, start, end) },
                itemFavoriteChanged = { index, isCollection ->
                    activity.mViewModel.updateCustomerCollection(
                        index,
                        CollectionType.ACTIVITY,
                        !isCollection
                    )
                },
                onGetGift = {
                    activity.mViewModel.getActivityExchangeUTKCoupon(it)
                },
                mUiState = {
                    it?.let { screenState ->
                        activity.mViewModel.setUiState(screenState)
                    }
                }
            )
        }
    }
}
